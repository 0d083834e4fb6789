/*
 * Places the loading overlay over the centre of a given view once the overlay has been laid out.
 * It unregisters itself on its first callback, so each registration moves the overlay only once.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

class CenterLayoutListener implements View.OnLayoutChangeListener {
    final LoadingView loading;
    final View view;

    CenterLayoutListener(LoadingView loading, View view) {
        this.loading = loading;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before anything else, so later layouts of the overlay keep the position set
        // here.
        loading.layoutView.removeOnLayoutChangeListener(this);
        int halfWidth = view.getWidth() / 2;
        float parentY = view.getY();
        int halfHeight = view.getHeight() / 2;

        int loadingHalfWidth = (right - left) / 2;
        // Example: a 400-wide view and a 100-wide overlay give x = 200 - 50 = 150.
        loading.layoutView.setX(halfWidth - loadingHalfWidth);
        loading.layoutView.setY(parentY + halfHeight - loadingHalfWidth);
    }
}
