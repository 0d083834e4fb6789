/*
 * When the device is connected, sends setLiveView("1") and then posts ControlRefreshRunnable to
 * the activity's mainHandler.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.device.DeviceCommands;

class StartLiveViewRunnable implements Runnable {

    final RtspPlayActivity activity;

    StartLiveViewRunnable(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (DeviceCommands.isConnected()) {
            DeviceCommands.setLiveView("1");
            // Posting moves the player calls onto the thread that owns mainHandler; nothing is
            // posted when the device is disconnected.
            this.activity.mainHandler.post(new ControlRefreshRunnable(this));
        }
    }

}
