/*
 * Keeps the time label in step with the seek bar and pauses the panel toggler while the user
 * drags. When the touch ends, the player seeks to the bar's value, that value is kept as the start
 * position, and the toggler starts again.
 */
package com.minerix.dvrecord.activity.dvr;

import android.widget.SeekBar;

import com.xt.common.TimeFormatter;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPreviewActivity activity;

    VideoSeekBarListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.progressText.setText(TimeFormatter.formatDuration(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.panelToggler.cancel();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int position = seekBar.getProgress();
        activity.videoPlayer.seekTo(position);
        // The same position is also stored as the start position, so a later start uses the
        // dragged value.
        activity.videoPlayer.setSeekOnStart(position);
        activity.panelToggler.start();
    }
}
