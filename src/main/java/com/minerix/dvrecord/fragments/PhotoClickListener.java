/*
 * Restores the gallery's transparent background and top bar when the user taps a photo that is not
 * zoomed in.
 */
package com.minerix.dvrecord.fragments;

import android.graphics.Color;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

class PhotoClickListener implements View.OnClickListener {
    final ImageGalleryAdapter owner;

    PhotoClickListener(ImageGalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PhotoView view = (PhotoView) v;
        // Using 1.01 rather than 1 tolerates float drift after zooming back out; a zoomed photo
        // ignores the tap.
        if (view.getScale() <= 1.01f) {
            owner.activity.viewPager.setBackgroundColor(Color.TRANSPARENT);
            owner.activity.topBar.setVisibility(View.VISIBLE);
        }
    }
}
