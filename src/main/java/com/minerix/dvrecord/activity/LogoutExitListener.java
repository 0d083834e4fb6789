/*
 * Handles the OK button of the environment-switch dialog. It toggles the environment, overwrites
 * the stored login and base info with empty objects, finishes all activities, and ends the
 * process. The user then relaunches the app in the other environment, as the dialog text asks.
 */
package com.minerix.dvrecord.activity;

import android.view.View;

import com.minerix.dvrecord.base.net.UrlConfig;
import com.minerix.dvrecord.bean.AppBaseInfo;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.dialog2.MessageDialog;

class LogoutExitListener implements View.OnClickListener {
    final AppUpdateClickListener parentListener;
    final MessageDialog dialog;

    LogoutExitListener(AppUpdateClickListener appUpdateClickListener, MessageDialog dialog) {

        parentListener = appUpdateClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The stored state is reset after the toggle and before exit, so the next launch finds no
        // saved login.
        UrlConfig.toggleEnv();
        AppPrefs.setLoginInfo(new LoginResponseInfo());
        AppPrefs.setAppBaseInfo(new AppBaseInfo());
        MyApplication.finishAllActivities();
        // System.exit ends the process, so on relaunch all in-memory state is built again from
        // scratch.
        System.exit(0);
    }
}
