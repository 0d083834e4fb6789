package com.minerix.dvrecord.activity.dvr;

import android.view.animation.Animation;

/**
 * Spin events of the loading image. show() and hide() start and cancel the spin themselves, so
 * none of these events needs any further action.
 */
class LoadingAnimationListener implements Animation.AnimationListener {
    final LoadingView loading;

    LoadingAnimationListener(LoadingView loading) {
        this.loading = loading;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
