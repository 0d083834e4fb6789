package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

/**
 * Applies one sampled playback position on the main thread.
 */
class VideoProgressUpdater implements Runnable {
    final VideoProgressTicker outer;
    final long position;

    VideoProgressUpdater(VideoProgressTicker outer, long position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(outer.activity)) {
            // If the stored value equals this sample, the loading view is shown; otherwise it is
            // hidden. The sample is then stored for the next comparison.
            if (outer.activity.lastPosition == position) {
                outer.activity.loadingView.show();
            } else {
                outer.activity.loadingView.hide();
            }
            outer.activity.lastPosition = position;
            if (!outer.activity.fullScreenSeekBar.isPressed() && !outer.activity.progressBar.isPressed()) {
                outer.activity.updateProgress((int) position);
            }
        }
    }
}
