package com.minerix.dvrecord.fragments;

import com.minerix.dvrecord.R;

/**
 * Delayed success path of DownloadObserver2.onComplete: the same toast and dismissal, run after
 * the minimum display time.
 */
class DownloadSuccessRunnable implements Runnable
{
    final DownloadObserver2 observer;

    DownloadSuccessRunnable(DownloadObserver2 observer)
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
