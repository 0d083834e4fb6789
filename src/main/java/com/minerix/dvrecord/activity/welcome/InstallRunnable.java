/*
 * Runs on the main thread once the update APK has been downloaded. If the welcome activity is
 * still alive, it fills the progress bar, shows the full percentage text, starts installing the
 * file at the given path and finishes the activity.
 */
package com.minerix.dvrecord.activity.welcome;

import com.minerix.dvrecord.UpdateUtils;
import com.xt.common.AppCommonContextUtils;

import java.io.File;

class InstallRunnable implements Runnable {

    final PathCallbackAdapter callback;

    final String path;

    InstallRunnable(PathCallbackAdapter callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        // When isActivityAlive returns false nothing runs, so the downloaded file is neither
        // installed nor shown as complete.
        if (AppCommonContextUtils.isActivityAlive(callback.listener.activity)) {
            if (callback.listener.activity.progressBar != null) {
                callback.listener.activity.progressBar.setProgress(callback.listener.activity.progressBar.getMax());
            }
            callback.listener.statusView.setText(UpdateUtils.getMaxPercentText());
            UpdateUtils.installApk(callback.listener.activity, new File(path));
            callback.listener.activity.finish();
        }
    }
}
