package com.minerix.dvrecord.fragments;

import android.transition.Transition;
import android.widget.ImageView;

/**
 * Once the shared element enter transition is over, gives the photo view back the fit-center scale
 * type that PreDrawListener replaced with center-inside for the transition.
 */
class PreviewTransitionListener implements Transition.TransitionListener
{
    final ImagePreviewActivity activity;

    PreviewTransitionListener(ImagePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTransitionStart(Transition transition)
    {
    }

    @Override
    public void onTransitionEnd(Transition transition)
    {
        transition.removeListener(this);
        activity.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onTransitionCancel(Transition transition)
    {
        onTransitionEnd(transition);
    }

    @Override
    public void onTransitionPause(Transition transition)
    {
    }

    @Override
    public void onTransitionResume(Transition transition)
    {
    }
}
