package com.minerix.dvrecord.activity.dvr;

/**
 * Stops RtspPlayActivity's playback through its playbackController.
 */
class RtspDelayedRunnable implements Runnable {
    final RtspPlayActivity activity;

    RtspDelayedRunnable(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playbackController.finish();
    }
}
