/*
 * Handles taps on the update screen. Tapping the check-update row only makes its value label
 * visible. Tapping the top bar title increments the activity's counter, and from the tenth tap on
 * the listener builds a non-cancelable dialog offering to switch environment, whose OK button goes
 * to LogoutExitListener.
 */
package com.minerix.dvrecord.activity;

import android.view.View;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.base.net.UrlConfig;

class AppUpdateClickListener implements View.OnClickListener {
    final AppUpdateActivity activity;

    AppUpdateClickListener(AppUpdateActivity appUpdateActivity) {
        activity = appUpdateActivity;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, so this works only if the fields point at the views the
        // listener was attached to.
        if (v == activity.checkUpdateView) {
            activity.checkUpdateValue.setVisibility(View.VISIBLE);
        }

        // Tapping the title ten times offers to switch between test and formal environments
        if (v == activity.topBar.getTvTitle()) {
            activity.clickCount++;
            if (activity.clickCount >= 10) {
                // The leading newline puts the restart notice on its own line, below the switch
                // prompt.
                String message = "\n" + activity.getString(R.string.APP_will_close_please_restart);
                // The prompt always offers the other environment from the one currently active.
                if (UrlConfig.isFormalEnv()) {
                    String prompt = activity.getString(R.string.Whether_to_switch_to_test_mode);

                    message = prompt + message;
                } else {
                    String prompt = activity.getString(R.string.Whether_to_switch_to_formal_mode);
                    message = prompt + message;
                }
                // The dialog is stored on the activity so onDestroy can dismiss it. From the tenth
                // tap on, each tap builds a new dialog, and the stored reference moves to the
                // newest one.
                MessageDialog switchDialog = activity.dialog = MessageDialog.create(activity, message, null);
                switchDialog.setCancelable(false);
                switchDialog.okView.setOnClickListener(new LogoutExitListener(this, switchDialog));
            }
        }
    }
}
