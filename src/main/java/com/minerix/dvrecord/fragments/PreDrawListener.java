/*
 * One-shot pre-draw hook for the preview activity. Before the first frame it unregisters itself,
 * starts the postponed shared element enter transition, and switches the image to CENTER_INSIDE.
 */
package com.minerix.dvrecord.fragments;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final ImagePreviewActivity activity;

    PreDrawListener(ImagePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw()
    {
        activity.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.supportStartPostponedEnterTransition();
        activity.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Returning false cancels this draw pass, so the next pass draws the image with the new
        // scale type.
        return false;
    }
}
