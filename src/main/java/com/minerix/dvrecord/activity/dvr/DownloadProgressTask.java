/*
 * Copies one percentage into the firmware dialog's bar and label. It then closes that dialog when
 * the download is complete, or makes sure it is showing when it is not.
 */
package com.minerix.dvrecord.activity.dvr;

class DownloadProgressTask implements Runnable {
    final ConnectProgressListener owner;
    final long bytesTotal;
    final long bytesDone;
    final int progress;

    /**
     * The currentProgress argument is stored as progress, the value shown by run.
     */
    DownloadProgressTask(ConnectProgressListener owner, int currentProgress, long bytesDone, long bytesTotal) {
        this.owner = owner;
        this.progress = currentProgress;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
    }

    @Override
    public void run() {
        owner.activity.firmwareDialog.progressBar.setProgress(progress);
        owner.activity.firmwareDialog.progressText.setText(progress+ "%");

        // Completion needs exact byte equality. At 1000 of 1000 bytes the progress dialog closes
        // and showFirmwareDownloadDialog is called.
        if (bytesDone == bytesTotal) {
            owner.activity.firmwareDialog.dismiss();
            owner.activity.showFirmwareDownloadDialog();
        } else {
            if (!owner.activity.firmwareDialog.isShowing())
                owner.activity.firmwareDialog.show();
        }
    }
}
