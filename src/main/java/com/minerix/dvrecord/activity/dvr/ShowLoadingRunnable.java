/*
 * Runs on the main thread to show the RTSP screen's loading view and make the image placeholder
 * visible again.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

class ShowLoadingRunnable implements Runnable {

    final RtspLoadingCallback owner;

    ShowLoadingRunnable(RtspLoadingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.loadingView.show();
        this.owner.activity.imageHolderView.setVisibility(View.VISIBLE);
    }

}
