/*
 * Timer tick handler. While the player is playing, it reads the current position and passes it to
 * PlaybackPositionTask on the main thread. Nothing is posted while playback is paused or stopped,
 * and onFinish does nothing.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.CountdownTimer;
import com.xt.common.LogUtils2;
import com.xt.common.ThreadUtils;

class PlaybackProgressListener implements CountdownTimer.TickListener {
    final GsyPlayerActivity activity;

    PlaybackProgressListener(GsyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick() {
        if (activity.videoPlayer.getGSYVideoManager().isPlaying()) {
            long position = activity.videoPlayer.getGSYVideoManager().getCurrentPosition();
            LogUtils2.log("currentPosition=================" + position);
            ThreadUtils.runOnMain(new PlaybackPositionTask(this, position));
        }
    }

    @Override
    public void onFinish() { }
}
