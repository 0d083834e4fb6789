/*
 * Shows LoadingView's frames one at a time: each animator update picks an entry of frameIds and
 * sets it on loadImage.
 */
package com.minerix.dvrecord.view;

import android.animation.ValueAnimator;

class LoadingFrameListener implements ValueAnimator.AnimatorUpdateListener {

    final LoadingView view;

    LoadingFrameListener(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator such as ValueAnimator.ofInt, because a Float value
        // would throw ClassCastException; the modulo below wraps, so value 7 over 5 frames shows
        // frame 2.
        int index = (int) animation.getAnimatedValue();
        view.loadImage.setImageResource(view.frameIds[index % view.frameIds.length]);
    }
}
