/*
 * Touch handler for the RTSP screen's car view that acts like the seek bar switch: where the
 * finger lifts decides which end the zoom seek bar snaps to and which mode is applied.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.MotionEvent;
import android.view.View;

class RtspTouchListener implements View.OnTouchListener {
    final  RtspPlayActivity activity;

    RtspTouchListener(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == activity.carView) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                event.getX();
                event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) { //这里处理手势放开的处理
                event.getX();
                int upY = (int) event.getY();
                // 按抬起位置设置拖动条和模式
                String mode;
                // The lift Y is compared with half the zoom seek bar's height, not the car view's.
                // With a 400 px bar, a lift at y 150 picks max and mode "0", and a lift at y 250
                // picks 0 and mode "1".
                if (upY < (activity.zoomSeekBar.getHeight() / 2)) {
                    activity.zoomSeekBar.setProgress(activity.zoomSeekBar.getMax());
                    mode = "0";
                } else {
                    activity.zoomSeekBar.setProgress(0);
                    mode = "1";
                }
                activity.applyMode(mode);
                return true;
            }
        }
        // Down returns false, so the lift reaches this listener only if the view's own touch
        // handling accepts the gesture.
        return false;
    }
}
