/*
 * Turns byte counts from a firmware download into a whole percentage. It posts a
 * DownloadProgressTask to the activity's handler only on the first call or when the percentage
 * goes up.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.interfaces.ProgressCallback;

class ConnectProgressListener implements ProgressCallback {
    private boolean reported;
    final ConnectDvrActivity activity;

    ConnectProgressListener(ConnectDvrActivity activity) {
        this.activity = activity;
        reported = false;
    }

    @Override
    public void onProgress(long done, long total) {
        int currentProgress = activity.firmwareDialog.progressBar.getProgress();
        // The long division throws ArithmeticException when total is 0, so callers must pass a
        // non-zero total.
        int latestProgress = (int) ((done * 100) / total);

        // Example: if the bar shows 35, a call with 352 of 1000 bytes also gives 35 and posts
        // nothing.
        if (latestProgress > currentProgress || !reported) {
            reported = true;
            activity.delayHandler.post(new DownloadProgressTask(this, latestProgress, done, total));
        }
    }
}
