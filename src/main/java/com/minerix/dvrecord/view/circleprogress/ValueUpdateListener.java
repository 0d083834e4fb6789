package com.minerix.dvrecord.view.circleprogress;

import android.animation.ValueAnimator;

/**
 * Each animation frame sets the ring's fraction and the value shown from it, then redraws.
 */
class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircleProgress progress;

    ValueUpdateListener(CircleProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress.progressFraction = (float) animation.getAnimatedValue();
        progress.value = progress.progressFraction * progress.maxValue;
        progress.invalidate();
    }
}
