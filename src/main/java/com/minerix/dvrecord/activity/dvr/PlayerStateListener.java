/*
 * Passes player events to GsyPlayerActivity's controls. Preparation sets the seek bar's range,
 * shows the duration, restarts the progress timer and enables the controls. Auto-completion stops
 * the timer and resets the play icon. Pause and resume only change that icon. Buffering, seek,
 * error, info, size and fullscreen events are ignored.
 */
package com.minerix.dvrecord.activity.dvr;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.xt.common.TimeFormatter;

class PlayerStateListener implements GSYMediaPlayerListener {
    final GsyPlayerActivity activity;

    PlayerStateListener(GsyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        int duration = activity.videoPlayer.getDuration();
        // The bar's maximum is the duration value from the player, so progress values are in the
        // same unit.
        activity.seekBar.setMax(duration);
        activity.durationText.setText(TimeFormatter.formatDuration(duration));
        // Cancelling before starting restarts the timer cleanly even if it was already running
        // from an earlier preparation.
        activity.progressTask.cancel();
        activity.progressTask.start();
        activity.setControlsEnabled(true);
        activity.setPlayIcon(true);
    }

    @Override
    public void onAutoCompletion() {
        activity.progressTask.cancel();
        // Sets the bar to the full duration, because the last tick may have reported a position
        // short of the end.
        activity.updateProgress(activity.videoPlayer.getDuration());
        activity.setPlayIcon(false);
        activity.loadingView.hide();
    }

    @Override
    public void onCompletion() {
        activity.setPlayIcon(false);
        // Unlike onAutoCompletion, this leaves the progress timer and the bar as they are.
        activity.loadingView.hide();
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onError(int what, int extra) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onBackFullscreen() {

    }

    @Override
    public void onVideoPause() {
        activity.setPlayIcon(false);
    }

    @Override
    public void onVideoResume() {
        activity.setPlayIcon(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        activity.setPlayIcon(true);
    }
}
