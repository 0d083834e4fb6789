/*
 * Base observer for downloads: keeps the Disposable for cancelling and the latest DownloadInfo,
 * and prints errors; subclasses supply onComplete.
 */
package com.xt.common.http.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class FileDownloadObserver implements Observer<DownloadInfo> {
    protected Disposable disposable;
    protected DownloadInfo progress;

    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    public void onNext(DownloadInfo info) {
        progress = info;
    }

    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
