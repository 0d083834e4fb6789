package com.minerix.dvrecord.fragments;

import com.minerix.dvrecord.R;

/**
 * Delayed success path of GalleryDownloadObserver.onComplete: the same toast and dismissal, run after
 * the minimum display time.
 */
class DownloadSuccessRunnable implements Runnable
{
    final GalleryDownloadObserver observer;

    DownloadSuccessRunnable(GalleryDownloadObserver observer)
    {
        this.observer = observer;
    }

    @Override
    public void run()
    {
        observer.gallery.showToast(observer.gallery.getString(R.string.download_successful));
        observer.gallery.dismissProgressDialog();
    }
}
