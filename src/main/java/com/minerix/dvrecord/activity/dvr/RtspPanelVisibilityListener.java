/*
 * Delayed task for the RTSP play screen; its state-change hook is empty, so reported changes do
 * nothing here.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.timer.DelayedTask;

class RtspPanelVisibilityListener extends DelayedTask {
    final RtspPlayActivity activity;

    RtspPanelVisibilityListener(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onStateChanged(boolean visible) {
    }
}
