package com.minerix.dvrecord.activity.dvr;

/**
 * Restarts the activity's poll timer through refresh.
 */
class PlayerStartTask implements Runnable {
    final GsyPlayerActivity activity;

    PlayerStartTask(GsyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pollTimer.start();
    }
}
