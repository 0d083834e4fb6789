package com.minerix.dvrecord.activity.dvr;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.xt.common.TimeFormatter;

/**
 * Mirrors player events onto both seek bars, both duration labels and the play icons.
 */
class VideoPlayerListener implements GSYMediaPlayerListener {
    final VideoPreviewActivity activity;

    VideoPlayerListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        // 设置播放时长文本
        int duration = activity.videoPlayer.getDuration();
        // Both seek bars take the duration as their max, so progress values use the same unit as
        // getDuration.
        activity.fullScreenSeekBar.setMax(duration);
        activity.progressBar.setMax(duration);
        String formattedDuration = TimeFormatter.formatDuration(duration);
        activity.durationText.setText(formattedDuration);
        activity.bottomDurationText.setText(formattedDuration);
        // The progress timer is restarted before the controls are enabled.
        activity.progressTimer.cancel();
        activity.progressTimer.start();
        activity.setControlsEnabled(true);

        // 准备播放就绪 播放开始图标
        activity.updatePlayButtonIcons(true);
    }

    @Override
    public void onAutoCompletion() {
        activity.progressTimer.cancel();// 取消自动延时任务
        // Progress is forced to the full duration, so the bar ends at max instead of at the last
        // sampled tick.
        activity.updateProgress(activity.videoPlayer.getDuration());
        // 播放状态 播放停止
        activity.updatePlayButtonIcons(false);
        // Both completion callbacks reset the loadingView, but only this one also cancels the
        // progress timer.
        activity.loadingView.hide();
    }

    @Override
    public void onCompletion() {
        activity.updatePlayButtonIcons(false);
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

    /**
     * Pause and resume only update the icons and leave progress and the loadingView untouched.
     */
    @Override
    public void onVideoPause() { // 播放器 停播暂停
        // 标示跟随播放器状态 而变化
        activity.updatePlayButtonIcons(false);
    }

    @Override
    public void onVideoResume() { // 播放器 播放/恢复
        // 标示跟随播放器状态 而变化
        activity.updatePlayButtonIcons(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        // 标示跟随播放器状态 而变化
        activity.updatePlayButtonIcons(true);
    }
}
