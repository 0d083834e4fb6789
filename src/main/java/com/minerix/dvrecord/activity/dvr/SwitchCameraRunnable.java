package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.data.DataService;

/**
 * Runs on a background thread, queued by SwitchCameraTask. If the camera switch fails nothing happens,
 * and no retry is scheduled here.
 */
class SwitchCameraRunnable implements Runnable {
    final SwitchCameraTask task;

    SwitchCameraRunnable(SwitchCameraTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (DataService.isSuccess(DataService.switchCamera(task.mode))) {
            task.activity.currentMode = task.mode;
            task.activity.scheduleRefresh();
            // The player is started through mainHandler because this code runs off the main
            // thread.
            task.activity.mainHandler.post(new PlayerStartRunnable(this));
        }
    }
}
