/*
 * Calls the activity player's e() and then f(), in that order.
 */
package com.minerix.dvrecord.activity.dvr;

class RtspResetRunnable implements Runnable {

    final RtspPlayActivity activity;

    RtspResetRunnable(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.player.e();

        this.activity.player.f();
    }

}
