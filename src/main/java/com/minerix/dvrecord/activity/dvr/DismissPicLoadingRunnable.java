/*
 * Dismisses the picture screen's loading dialog and clears the field, so a second run, or a run
 * with no dialog shown, does nothing.
 */
package com.minerix.dvrecord.activity.dvr;

class DismissPicLoadingRunnable implements Runnable {

    final  PicPreviewActivity activity;

    DismissPicLoadingRunnable(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
    }
}
