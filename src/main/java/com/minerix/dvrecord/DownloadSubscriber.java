/*
 * Relays one download's events to the callbacks held by an AppUpdateDownloadTask: progress updates
 * go to its progress callback, completion hands the saved file path to its complete callback, and
 * errors show a toast before reaching its error callback.
 */
package com.minerix.dvrecord;

import com.blankj.utilcode.util.Utils;
import com.xt.common.DisplayUtils;
import com.xt.common.http.download.DownloadInfo;
import com.xt.common.http.download.DownloadManager;
import com.xt.common.http.download.FileDownloadObserver;

import io.reactivex.disposables.Disposable;

class DownloadSubscriber extends FileDownloadObserver {
    final String downloadUrl;
    final String filePath;
    /*package*/ final AppUpdateDownloadTask task;

    DownloadSubscriber(AppUpdateDownloadTask downloadTask, String filePath, String downloadUrl) {
        this.task = downloadTask;
        this.filePath = filePath;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onNext(DownloadInfo value) {
        super.onNext(value);

        UpdateUtils.ProgressCallback progressCallback = task.progressCallback;
        if (progressCallback != null) {
            progressCallback.onProgress(value);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are told apart by their text; a permission failure gets a toast pointing to the
        // permission settings.
        if (e.toString().contains("Permission denied")) {
            DisplayUtils.showToastRes(R.string.Please_go_to_the_permission_setting_interface_to_apply_for_permission);
            if (task.errorCallback != null) {
                task.errorCallback.onError(e);
            }
        } else {
            // No call left for this URL plus a closed socket is treated as a user cancel: no toast
            // and no callback.
            if (DownloadManager.getInstance().getCall(downloadUrl) == null && e.toString().contains("Socket closed")) {
                //用户取消了
                return;
            }
            DisplayUtils.showToast(Utils.getApp().getString(R.string.APP_failed_to_download_update_package) + ": " + e.toString());
            UpdateUtils.ErrorCallback listener = task.errorCallback;
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        UpdateUtils.CompleteCallback completeCallback = task.completeCallback;
        if (completeCallback != null) {
            // filePath is the one given at construction, not taken from the download.
            completeCallback.onDownloaded(filePath);
        }
    }
}
