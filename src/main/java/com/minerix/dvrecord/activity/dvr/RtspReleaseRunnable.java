package com.minerix.dvrecord.activity.dvr;

/**
 * Calls b() on the activity's player; onDestroy posts it to the main handler.
 */
class RtspReleaseRunnable implements Runnable {
    final RtspPlayActivity activity;

    RtspReleaseRunnable(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player.b();
    }
}
