/*
 * Delayed task for the video preview screen. It shows the current control panel when the state
 * turns visible; otherwise it sets the panel to GONE, so it takes no layout space.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.xt.common.timer.DelayedTask;

class VideoControlsVisibilityListener extends DelayedTask {
    final VideoPreviewActivity activity;

    VideoControlsVisibilityListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onStateChanged(boolean visible) {
        if (visible) {
            activity.currentPanel.setVisibility(View.VISIBLE);
        } else {
            activity.currentPanel.setVisibility(View.GONE);
        }
    }
}
