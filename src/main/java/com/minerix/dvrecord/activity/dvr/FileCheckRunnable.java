package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.data.DataService;

/**
 * Runs on a background thread, queued by PlayFileTask. If the file is not ready nothing happens,
 * and no retry is scheduled here.
 */
class FileCheckRunnable implements Runnable {
    final PlayFileTask task;

    FileCheckRunnable(PlayFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (DataService.isSuccess(DataService.switchCamera(task.path))) {
            task.activity.currentMode = task.path;
            task.activity.scheduleRefresh();
            // The player is started through mainHandler because this code runs off the main
            // thread.
            task.activity.mainHandler.post(new PlayerStartRunnable(this));
        }
    }
}
