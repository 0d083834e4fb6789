/*
 * Drives the gallery's circular progress dialog from a file download stream. Progress events move
 * the bar, completion shows a success toast and closes the dialog no sooner than one second after
 * downloadStartTime, and an error shows a failure toast and closes it. Subscribing stores the
 * disposable on the gallery so the request can be disposed later, and it also arms the step in
 * onComplete that records the file name in DataService.
 */
package com.minerix.dvrecord.fragments;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.view.CircleProgressDialogView;
import com.xt.common.http.download.DownloadInfo;
import com.xt.common.http.download.FileDownloadObserver;

class GalleryDownloadObserver extends FileDownloadObserver
{
    /**
     * Set in onSubscribe; onComplete saves the downloaded file name only when this is true.
     */
    boolean subscribed =false;
    /**
     * Stays false if the stream completes without any progress event, and onComplete then fills
     * the bar itself.
     */
    boolean hasProgress = false;
    final ImageGalleryActivity gallery;
    final FileXmlBean bean;

    GalleryDownloadObserver(ImageGalleryActivity activity, FileXmlBean bean)
    {
        this.gallery = activity;
        this.bean = bean;
    }

    @Override
    public void onNext(DownloadInfo info)
    {
        super.onNext(info);
        hasProgress = true;
        // The instanceof test already rejects null, so the bar only moves for a circular dialog
        // that is currently showing.
        if (gallery.progressDialog != null && gallery.progressDialog instanceof CircleProgressDialogView)
        {
            if (gallery.progressDialog.isShowing())
            {
                ((CircleProgressDialogView) gallery.progressDialog).setProgress(info.getDownloaded(), info.getTotalLength());
            }
        }
    }

    @Override
    public void onComplete()
    {
        // Setting 100 of 100 shows a full bar when no onNext arrived, so the dialog never closes
        // at an empty bar.
        if(!hasProgress)
        {
            if (gallery.progressDialog != null && gallery.progressDialog instanceof CircleProgressDialogView)
            {
                if (gallery.progressDialog.isShowing())
                {
                    ((CircleProgressDialogView) gallery.progressDialog).setProgress(100L, 100L);
                }
            }
        }

        // Keep the progress dialog visible for at least one second
        int elapsed = (int) (System.currentTimeMillis() - gallery.downloadStartTime);
        if (elapsed >= 1000)
        {
            gallery.showToast(gallery.getString(R.string.download_successful));
            gallery.dismissProgressDialog();
        }
        else
        {
            // Example: with elapsed at 300 ms, DownloadSuccessRunnable is posted on the view pager
            // with a 700 ms delay and then runs the same toast and dismissal.
            gallery.viewPager.postDelayed(new DownloadSuccessRunnable(this), 1000 - elapsed);
        }
        // The name is saved at once, even when the toast and dismissal are still waiting on the
        // delay.
        if(subscribed)
        {
            DataService.saveValue(DataService.KEY_DOWNLOADED_FILE, bean.getName());
        }
    }

    @Override
    public void onError(Throwable e)
    {
        super.onError(e);
        gallery.showToast(gallery.getString(R.string.download_failed));
        gallery.dismissProgressDialog();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d)
    {
        super.onSubscribe(d);
        subscribed = true;
        gallery.disposable = d;
    }
}
