/*
 * A tap outside the photo first zooms it back out; at normal size the same tap restores the
 * transparent gallery background and top bar.
 */
package com.minerix.dvrecord.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

class PhotoViewTapListener implements OnOutsidePhotoTapListener {
    final ImageGalleryAdapter owner;
    PhotoViewTapListener(ImageGalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onOutsidePhotoTap(ImageView view) {
        PhotoView photoView = (PhotoView) view;
        // Any zoom above 1.0 is animated back to 1.0, and the chrome is left as it is on this tap.
        if (photoView.getScale() > 1.0f) {
            photoView.setScale(1.0f, true);
        } else {
            owner.activity.viewPager.setBackgroundColor(Color.TRANSPARENT);
            owner.activity.topBar.setVisibility(View.VISIBLE);
        }
    }
}
