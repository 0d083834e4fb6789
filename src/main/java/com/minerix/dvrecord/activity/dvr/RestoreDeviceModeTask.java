/*
 * Sends the fixed command string "1" through DataService.sendCommand each time it runs.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.data.DataService;

class RestoreDeviceModeTask implements Runnable {
    final PicPreviewActivity activity;

    RestoreDeviceModeTask(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DataService.sendCommand("1");
    }
}
