/*
 * Reports a download started from the preview screen. Subscribing stores the disposable and marks
 * the operation as a download. Completion shows success, resets state and records the file name in
 * DataService. An error shows failure and resets state.
 */
package com.minerix.dvrecord.fragments;

import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.data.DataService;
import com.xt.common.http.download.FileDownloadObserver;

class PreviewDownloadObserver extends FileDownloadObserver
{
    final ImagePreviewActivity activity;
    final FileXmlBean bean;

    PreviewDownloadObserver(ImagePreviewActivity activity, FileXmlBean bean)
    {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onComplete()
    {
        // Unlike GalleryDownloadObserver, completion has no minimum display time and acts at once.
        activity.showToast("下载成功");
        activity.resetState();
        DataService.saveValue(DataService.KEY_DOWNLOADED_FILE, bean.getName());
    }

    @Override
    public void onError(Throwable e)
    {
        super.onError(e);
        activity.showToast("下载失败");
        activity.resetState();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d)
    {
        super.onSubscribe(d);
        activity.disposable = d;
        // operationType 1 marks a download; PreviewDeleteObserver sets 0 for a delete.
        activity.operationType = activity.ACTION_DOWN;
    }
}
