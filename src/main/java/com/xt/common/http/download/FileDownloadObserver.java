package com.xt.common.http.download;

import d.a.i;

import io.reactivex.disposables.b_2;

public abstract class FileDownloadObserver implements i<DownloadInfo> {
    protected b_2 disposable;
    protected DownloadInfo progress;

    public void onSubscribe(b_2 d) {
        disposable = d;
    }

    /**
     * DownloadManager passes the same DownloadInfo every time, so progress is that live object.
     */
    public void onNext(DownloadInfo responseData) {
        progress = responseData;
    }

    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
