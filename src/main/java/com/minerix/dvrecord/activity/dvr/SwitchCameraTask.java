package com.minerix.dvrecord.activity.dvr;

import com.xt.common.ThreadUtils;

/**
 * Moves the camera switch off the calling thread. The mode becomes the activity's currentMode only
 * once the switch succeeds.
 */
class SwitchCameraTask implements Runnable {
    final RtspPlayActivity activity;
    final String mode;

    SwitchCameraTask(RtspPlayActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        ThreadUtils.execute(new SwitchCameraRunnable(this));
    }
}
