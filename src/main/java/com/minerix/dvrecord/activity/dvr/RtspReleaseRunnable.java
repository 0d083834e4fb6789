package com.minerix.dvrecord.activity.dvr;

/**
 * Posted from onDestroy, so the player call runs on the main thread after destroy.
 */
class RtspReleaseRunnable implements Runnable {
    final RtspPlayActivity bind;

    RtspReleaseRunnable(RtspPlayActivity bind) {
        this.bind = bind;
    }

    @Override
    public void run() {
        bind.player.b();
    }
}
