/*
 * Builds the non-cancelable server error dialog, which runs on the main handler. The message says
 * the latest version could not be fetched and adds the current version name. Only OK is visible,
 * and OK leads to the DVR connect screen.
 */
package com.minerix.dvrecord.activity.welcome;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.xt.common.AppCommonContextUtils;

class ServerErrorRunnable implements Runnable {

    final WelcomeActivity activity;

    ServerErrorRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped when isActivityAlive is false, since the dialog is created with the activity as
        // its context.
        if (AppCommonContextUtils.isActivityAlive(activity)) {
            // The second line is the current version label followed by "V" and the version name,
            // for example V1.2.3 for version name 1.2.3.
            String title = activity.getString(R.string.unable_to_connect_to_the_server_to_get_the_latest_version)
                    + "\n" + activity.getString(R.string.current_version_number) + "V" + AppUtils.getAppVersionName();
            MessageDialog dialog = MessageDialog.create(activity, title, null);
            dialog.setCancelable(false);
            dialog.cancelView.setVisibility(View.GONE);
            dialog.okView.setOnClickListener(new DvrConnectClickListener(this, dialog));
        }
    }
}
