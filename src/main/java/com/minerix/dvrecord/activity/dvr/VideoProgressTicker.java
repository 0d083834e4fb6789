/*
 * Countdown tick handler for video preview: while the player is playing, it samples the position
 * and hands it to a VideoProgressUpdater on the main thread.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.CountdownTimer;
import com.xt.common.LogUtils2;
import com.xt.common.ThreadUtils;

class VideoProgressTicker implements CountdownTimer.TickListener {
    final VideoPreviewActivity activity;

    VideoProgressTicker(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick() {
        // When playback is paused or stopped, nothing is sent, so the progress bars and the
        // loading view keep their last state.
        if (activity.videoPlayer.getGSYVideoManager().isPlaying()) {
            long position = activity.videoPlayer.getGSYVideoManager().getCurrentPosition();
            LogUtils2.log("currentPosition=================" + position);
            ThreadUtils.runOnMain(new VideoProgressUpdater(this, position));
        }
    }

    @Override
    public void onFinish() {
    }
}
