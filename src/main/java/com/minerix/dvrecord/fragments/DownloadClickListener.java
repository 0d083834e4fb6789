/*
 * Downloads the file of the gallery page now on screen when the top bar's right icon is tapped.
 */
package com.minerix.dvrecord.fragments;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final ImageGalleryActivity activity;

    DownloadClickListener(ImageGalleryActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.downloadFile(activity.items.get(activity.viewPager.getCurrentItem()));
    }
}
