package com.minerix.dvrecord.activity.dvr;

/**
 * Posted to the main handler by SwitchCameraRunnable, then starts the player of the activity that
 * owns the task.
 */
class PlayerStartRunnable implements Runnable {
    final SwitchCameraRunnable source;

    PlayerStartRunnable(SwitchCameraRunnable source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.task.activity.player.d();
    }
}
