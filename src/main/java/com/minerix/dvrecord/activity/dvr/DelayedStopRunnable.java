/*
 * Waits for a given number of milliseconds, then sends setRecording("0") to the device if it is
 * still connected.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.device.DeviceCommands;

class DelayedStopRunnable implements Runnable {

    final RtspPlayActivity activity;

    final long delay;

    DelayedStopRunnable(RtspPlayActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            // Thread.sleep blocks whichever thread runs this for the whole delay.
            Thread.sleep(this.delay);
            // Connection is checked after the wait, so a device that disconnected meanwhile is
            // sent nothing.
            if (DeviceCommands.isConnected()) {
                DeviceCommands.setRecording("0");
            }
        } catch (InterruptedException e) {
            // An interrupted wait skips the command entirely.
            e.printStackTrace();
        }
    }

}
