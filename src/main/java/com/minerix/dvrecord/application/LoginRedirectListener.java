/*
 * Click handler for the OK button of the dialog built in MyApplication.showMessageDialog: it
 * closes the dialog, opens the login screen and clears the transition animation.
 */
package com.minerix.dvrecord.application;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.minerix.dvrecord.activity.login.LoginActivity;
import com.minerix.dvrecord.core.util.ActivityAnim;
import com.minerix.dvrecord.dialog2.MessageDialog;

final class LoginRedirectListener implements View.OnClickListener {
    final MessageDialog dialog;
    final Context context;

    LoginRedirectListener(MessageDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        LoginActivity.start(context);
        // The cast needs context to be an Activity; showMessageDialog passes the top activity
        // here.
        ActivityAnim.clearTransition((Activity) context);
    }
}
