/*
 * Shows or hides the player's control chrome whenever the DelayedTask base reports a state change.
 * The bottom layout follows the visible flag in either orientation. The status bar and top bar are
 * toggled only in landscape.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.xt.common.DisplayUtils;
import com.xt.common.WindowUtils;
import com.xt.common.timer.DelayedTask;

/**
 * 控制底部、顶部的控制栏消失与显示.
 */
class GsyPanelVisibilityListener extends DelayedTask {
    final GsyPlayerActivity activity;

    GsyPanelVisibilityListener(GsyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onStateChanged(boolean visible) {
        if (visible) {
            this.activity.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.bottomLayout.setVisibility(View.GONE);
        }
        // In portrait the top bar and status bar are left untouched, so the title stays on screen
        // while the bottom panel hides.
        if (DisplayUtils.isLandscape(this.activity)) {
            if (visible) {
                WindowUtils.showStatusBar(this.activity);
                this.activity.topBar.setVisibility(View.VISIBLE);
            } else {
                WindowUtils.hideStatusBar(this.activity);
                this.activity.topBar.setVisibility(View.GONE);
            }
        }
    }
}
