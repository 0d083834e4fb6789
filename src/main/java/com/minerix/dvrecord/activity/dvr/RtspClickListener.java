/*
 * Dispatches every click on the RTSP play screen by comparing the view with the activity's fields.
 * Each check is a separate if, so the branches are tested independently. Card checks and photo
 * capture are passed to ThreadUtils.execute as runnables that reach the activity through this
 * listener's activity field.
 */
package com.minerix.dvrecord.activity.dvr;

import android.text.TextUtils;
import android.view.View;

import com.xt.common.DisplayUtils;
import com.xt.common.ThreadUtils;

class RtspClickListener implements View.OnClickListener {
    final RtspPlayActivity activity;

    RtspClickListener(RtspPlayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (v == this.activity.settingsButton) {
            ThreadUtils.execute(new CheckCardThenOpenSettingsRunnable(this));
        }

        if (v == this.activity.fullScreenButton) {
            if (DisplayUtils.isPortrait(this.activity)) {
                DisplayUtils.setLandscape(this.activity);
            } else {
                DisplayUtils.setPortrait(this.activity);
            }
        }

        // A click on player.a() toggles the panel only in landscape, and the full-screen button's
        // visibility is read as the panel's current state.
        if (v == this.activity.player.a() && DisplayUtils.isLandscape(this.activity)) {
            if (this.activity.fullScreenButton.getVisibility() == View.VISIBLE) {
                this.activity.panelToggler.finish();
            } else {
                this.activity.panelToggler.start();
            }
        }

        if (v == this.activity.photoButton || v == this.activity.photoLandscapeView) {
            // Both photo controls are disabled before capture so repeated taps cannot start more
            // captures; each path in TakePhotoRunnable turns them back on, the successful one
            // after 2000 ms.
            this.activity.photoButton.setEnabled(false);
            this.activity.photoLandscapeView.setEnabled(false);
            ThreadUtils.execute(new TakePhotoRunnable(this));
        }

        if (v == this.activity.switchCameraButton || v == this.activity.cameraStateView) {
            // Mode "0" becomes "1" and "1" becomes "0"; any other current mode, including null,
            // falls back to "0".
            String toMode = "0";
            if (TextUtils.equals(this.activity.currentMode, "0")) {
                toMode = "1";
            }
            if (TextUtils.equals(this.activity.currentMode, "1")) {
                toMode = "0";
            }
            this.activity.applyMode(toMode);
        }

        if (v == this.activity.videoButton) {
            ThreadUtils.execute(new CheckRtspThenOpenCategoryRunnable(this));
        }

        if (v == this.activity.cameraTopView) {
            this.activity.applyMode("0");
        }

        if (v == this.activity.cameraBottomView) {
            this.activity.applyMode("1");
        }
    }
}
