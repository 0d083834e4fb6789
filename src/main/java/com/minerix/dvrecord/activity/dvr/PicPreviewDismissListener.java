/*
 * When the picture screen's dialog is dismissed, whether by the user or in code, this cancels the
 * screen's pending request.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.DialogInterface;

class PicPreviewDismissListener implements DialogInterface.OnDismissListener {
    final  PicPreviewActivity activity;

    PicPreviewDismissListener(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.cancelPendingRequest();
    }
}
