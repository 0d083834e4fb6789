package com.minerix.dvrecord.activity.dvr;

import com.xt.common.ThreadUtils;

/**
 * Moves the file check off the calling thread. The path becomes the activity's currentMode only
 * once the file is ready.
 */
class PlayFileTask implements Runnable {
    final RtspPlayActivity activity;
    final String path;

    PlayFileTask(RtspPlayActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        ThreadUtils.execute2(new FileCheckRunnable(this));
    }
}
