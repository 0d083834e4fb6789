/*
 * Keeps the gallery chrome in step with a photo's zoom: a black pager background and hidden top
 * bar while zoomed, and a transparent background with a visible top bar at normal size.
 */
package com.minerix.dvrecord.fragments;

import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

class PhotoScaleChangeListener implements OnScaleChangedListener {
    final ImageGalleryAdapter owner;
    final PhotoView photoView;

    PhotoScaleChangeListener(ImageGalleryAdapter owner, PhotoView photoView) {
        this.owner = owner;
        this.photoView = photoView;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        float scale = photoView.getScale();
        // Normal size means a scale up to 1.017 with a factor under 1.01. For example, scale 1.0
        // with factor 0.98 restores the chrome, while factor 1.05 turns the background black.
        if (scale <= 1.017f && scaleFactor < 1.01f) {
            owner.activity.viewPager.setBackgroundColor(Color.TRANSPARENT);
            owner.activity.topBar.setVisibility(View.VISIBLE);
        } else {
            owner.activity.viewPager.setBackgroundColor(Color.BLACK);
            owner.activity.topBar.setVisibility(View.GONE);
        }

        LogUtils.i(" onPageScrollStateChanged = " + scale + " , " + scaleFactor);
    }
}
