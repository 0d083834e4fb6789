/*
 * Converts one DownloadInfo snapshot into a bar position scaled to the bar's maximum through
 * UpdateUtils.calculateProgress and applies it.
 */
package com.minerix.dvrecord.activity.welcome;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.minerix.dvrecord.UpdateUtils;
import com.xt.common.http.download.DownloadInfo;

class ProgressUpdateRunnable implements Runnable {

    final ProgressCallbackAdapter callback;

    final DownloadInfo progress;

    ProgressUpdateRunnable(ProgressCallbackAdapter callback, DownloadInfo progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        NumberProgressBar progressBar = callback.listener.activity.progressBar;
        // progressBar is null if initView found no view with that id, and in that case this
        // progress event is dropped.
        if (progressBar != null) {
            progressBar.setProgress(UpdateUtils.calculateProgress(progress,
                    callback.listener.activity.progressBar.getMax()));
        }
    }
}
