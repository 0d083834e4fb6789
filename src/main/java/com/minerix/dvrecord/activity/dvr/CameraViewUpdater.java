/*
 * Restyles the play screen's camera indicators to match activity.currentMode, and does nothing
 * once the activity is no longer alive. Mode "0" sets the top area image, shows the bottom circle
 * and moves the zoom bar to its maximum. Mode "1" mirrors this: it sets the bottom area image,
 * shows the top circle and resets zoom to 0. Any other mode value leaves every view unchanged.
 */
package com.minerix.dvrecord.activity.dvr;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.minerix.dvrecord.R;
import com.xt.common.AppCommonContextUtils;

class CameraViewUpdater implements Runnable {
  final RtspPlayActivity activity;

  CameraViewUpdater(RtspPlayActivity playActivity) {
    this.activity = playActivity;
  }

  @Override
  public void run() {
    // Touching the views after the activity has finished is skipped.
    if (!AppCommonContextUtils.isActivityAlive(this.activity))
      return;
    if (TextUtils.equals(this.activity.currentMode, "0")) {
      this.activity.cameraTopView.setBackgroundResource(R.drawable.img_front_area_white);
      this.activity.cameraBottomView.setBackgroundColor(Color.TRANSPARENT);
      this.activity.cameraStateView.setBackgroundResource(R.drawable.icon_front_camera);
      this.activity.circleTopView.setVisibility(View.GONE);
      this.activity.circleBottomView.setVisibility(View.VISIBLE);
      this.activity.zoomSeekBar.setProgress(this.activity.zoomSeekBar.getMax());
    }
    if (TextUtils.equals(this.activity.currentMode, "1")) {
      this.activity.cameraTopView.setBackgroundColor(Color.TRANSPARENT);
      this.activity.cameraBottomView.setBackgroundResource(R.drawable.img_behind_area_white);
      this.activity.cameraStateView.setBackgroundResource(R.drawable.icon_behind_camera);
      this.activity.circleTopView.setVisibility(View.VISIBLE);
      this.activity.circleBottomView.setVisibility(View.GONE);
      this.activity.zoomSeekBar.setProgress(0);
    }
  }
}
