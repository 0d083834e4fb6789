/*
 * Keeps the GSY player in step with its seek bar. The time label follows every progress change,
 * including changes during playback. The player seeks only when a drag ends.
 */
package com.minerix.dvrecord.activity.dvr;

import android.widget.SeekBar;

import com.xt.common.TimeFormatter;

/**
 * 进度条拖动变化.
 */
class GsySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final GsyPlayerActivity activity;

    GsySeekBarListener(GsyPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.currentTimeText.setText(TimeFormatter.formatDuration(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        this.activity.videoPlayer.seekTo(progress);
        // Storing the same value as the seek-on-start offset means a later restart begins from the
        // dragged point, not from the old one.
        this.activity.videoPlayer.setSeekOnStart(progress);
        this.activity.panelToggler.start();
    }
}
