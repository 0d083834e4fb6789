/*
 * Runs on the main thread to hide the RTSP screen's loading view and remove the image placeholder
 * from layout with GONE.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final RtspLoadingCallback owner;

    HideLoadingRunnable(RtspLoadingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.loadingView.hide();
        this.owner.activity.imageHolderView.setVisibility(View.GONE);
    }

}
