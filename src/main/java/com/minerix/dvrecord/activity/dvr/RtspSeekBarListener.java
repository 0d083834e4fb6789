/*
 * Turns a seek bar on the RTSP screen into a two-position switch: on release, the thumb snaps to
 * one end and the matching mode is applied.
 */
package com.minerix.dvrecord.activity.dvr;

import android.widget.SeekBar;

class RtspSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final  RtspPlayActivity activity;

    RtspSeekBarListener(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 超过一半时
        String mode;
        // Progress past half snaps to max with mode "0"; otherwise it snaps to 0 with mode "1".
        // With max 100, progress 51 gives "0" and exactly 50 gives "1".
        if (seekBar.getProgress() > (seekBar.getMax() / 2)) {
            seekBar.setProgress(seekBar.getMax());
            mode = "0";
        } else {
            seekBar.setProgress(0);
            mode = "1";
        }
        activity.applyMode(mode);
    }
}
