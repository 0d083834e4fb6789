/*
 * Sends setRecording("1") unless the activity's checkTfCard(false) returns true, in which case it
 * returns without any command.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.device.DeviceCommands;

class StartRecordingRunnable implements Runnable {

    final RtspPlayActivity activity;

    StartRecordingRunnable(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.checkTfCard(false)) {
            return;
        }

        DeviceCommands.setRecording("1");
    }

}
