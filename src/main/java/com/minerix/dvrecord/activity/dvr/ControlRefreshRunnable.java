/*
 * Posted by StartLiveViewRunnable once live view is switched on; calls the owning activity's
 * player methods c() then d(), in that order.
 */
package com.minerix.dvrecord.activity.dvr;

class ControlRefreshRunnable implements Runnable {

    final StartLiveViewRunnable owner;

    ControlRefreshRunnable(StartLiveViewRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.player.c();
        this.owner.activity.player.d();
    }

}
