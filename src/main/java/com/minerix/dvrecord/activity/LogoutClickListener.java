/*
 * Handles the OK button of the logout dialog: it dismisses the dialog, replaces the stored login
 * info with an empty LoginResponseInfo, and opens the login screen from SettingsActivity.
 */
package com.minerix.dvrecord.activity;

import android.view.View;

import com.minerix.dvrecord.activity.login.LoginActivity;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.dialog2.MessageDialog;

class LogoutClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    final MessageDialog dialog;

    LogoutClickListener(SettingsActivity settingsActivity, MessageDialog dialog) {
        activity = settingsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before navigating away, so its window is not left on the
        // settings screen.
        dialog.dismiss();
        AppPrefs.setLoginInfo(new LoginResponseInfo());
        LoginActivity.start(activity);
    }
}
