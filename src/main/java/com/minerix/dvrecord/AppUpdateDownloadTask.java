/*
 * Downloads the app update package into Constants.externalDir, or reuses a copy already there,
 * when run. DownloadSubscriber is handed this task, with its three callbacks, for both paths.
 */
package com.minerix.dvrecord;

import com.minerix.dvrecord.core.Constants;
import com.xt.common.FileUtils;
import com.xt.common.NetworkUtils;
import com.xt.common.http.download.DownloadManager;

import java.io.File;

final class AppUpdateDownloadTask implements Runnable {
    final UpdateUtils.ProgressCallback progressCallback;
    final UpdateUtils.CompleteCallback completeCallback;
    final UpdateUtils.ErrorCallback errorCallback;

    AppUpdateDownloadTask(UpdateUtils.ProgressCallback progressCallback, UpdateUtils.CompleteCallback completeCallback, UpdateUtils.ErrorCallback errorCallback) {
        this.progressCallback = progressCallback;
        this.completeCallback = completeCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        try {
            // No network, or a directory that cannot be ensured, ends the run silently, and none
            // of the callbacks is called.
            if (!NetworkUtils.isNetworkAvailable()) return;
            if (!FileUtils.ensureDir(new File(Constants.externalDir))) return;

            String downloadUrl = UpdateUtils.getApkUrl();
            String fileName = UpdateUtils.getFileName(downloadUrl);
            String filePath = new File(Constants.externalDir, fileName).getAbsolutePath();
            DownloadSubscriber subscriber = new DownloadSubscriber(this, filePath, downloadUrl);
            // When this path already holds a completed download from this URL, the subscriber's
            // completion runs directly and no new download starts.
            if (DownloadManager.getInstance().isDownloaded(filePath, downloadUrl)) {
                subscriber.onComplete();
            } else {
                DownloadManager.getInstance().download(downloadUrl, Constants.externalDir, fileName, subscriber);
            }
        } catch (Exception e) {
            // Exceptions thrown while this run sets up the download land here. With a null
            // errorCallback they are dropped.
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
    }
}
