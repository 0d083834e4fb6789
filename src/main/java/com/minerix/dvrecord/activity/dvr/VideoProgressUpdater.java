package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

/**
 * Applies one sampled playback position on the main thread.
 */
class VideoProgressUpdater implements Runnable {
    final VideoProgressTicker outer;
    final long timestamp;

    VideoProgressUpdater(VideoProgressTicker outer, long timestamp) {
        this.outer = outer;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(outer.activity)) {
            // If the stored value equals this sample, the controller is stopped; otherwise it is
            // reset. The sample is then stored for the next comparison.
            if (outer.activity.lastClickTime == timestamp) {
                outer.activity.controller.show();
            } else {
                outer.activity.controller.hide();
            }
            outer.activity.lastClickTime = timestamp;
            if (!outer.activity.fullScreenSeekBar.isPressed() && !outer.activity.progressBar.isPressed()) {
                outer.activity.updateProgress((int) timestamp);
            }
        }
    }
}
