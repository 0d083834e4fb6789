/*
 * Consumes no touches: returning false leaves every event to the view's normal handling, so clicks
 * still reach the click listeners.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.MotionEvent;
import android.view.View;

class GsyPlayerTouchListener implements View.OnTouchListener {
    final GsyPlayerActivity activity;
    GsyPlayerTouchListener(GsyPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
