/*
 * Tracks one file download and chains the next one. MediaOperationFragment.downloadNext creates
 * one observer per selected item, all sharing the success and fail counters, the iterator and the
 * byte totals, so files download one after another. onComplete counts a success and onError a
 * failure, and both call checkProgress, which starts the next item or ends the batch with a result
 * message.
 */
package com.minerix.dvrecord.fragments;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.xt.common.http.download.DownloadInfo;
import com.xt.common.http.download.FileDownloadObserver;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.disposables.Disposable;

class DownloadObserver extends FileDownloadObserver {
    final MediaOperationFragment owner;
    final AtomicInteger successCount;
    final AtomicInteger failCount;
    final ImageShowInterface item;
    final int total;
    final FileXmlBean file;
    final Iterator<ImageShowInterface> iterator;
    final long totalSize;
    final AtomicLong downloadedBytes;
    boolean received = false;
    boolean subscribed = false;
    long progressBytes = 0;

    DownloadObserver(MediaOperationFragment owner, AtomicInteger failCount, ImageShowInterface item, AtomicInteger successCount, int total, FileXmlBean file, Iterator<ImageShowInterface> iterator, long totalSize, AtomicLong downloadedBytes) {
        this.owner = owner;
        this.successCount = successCount;
        this.item = item;
        this.failCount = failCount;
        this.total = total;
        this.file = file;
        this.iterator = iterator;
        this.totalSize = totalSize;
        this.downloadedBytes = downloadedBytes;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Records the stream so a Wi-Fi loss can dispose it, and marks the pending action as a
        // download so the matching failure text is shown.
        owner.disposable = d;
        owner.pendingAction = 1;
        subscribed = true;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        super.onNext(downloadInfo);
        received = true;
        progressBytes = downloadInfo.getDownloaded();
    }

    @Override
    public void onComplete() {
        boolean wasReceived = received;
        int res = (item.isVideo()) ? R.string.str_downing_video : R.string.str_downing_pic;
        // Only the tip text advances here, e.g. the first finished file of 3 shows "1/3";
        // downloaded items stay in the list.
        owner.deleteItem(owner.getString(res) + successCount.incrementAndGet() + "/" + total, item, false);
        // The media scan runs only when this observer was subscribed, and covers the saved file in
        // the video directory.
        if (subscribed) {
            com.minerix.dvrecord.data.DataService.scanMediaFile(com.minerix.dvrecord.data.DataService.VIDEO_DIR, file.getName());
        }
        owner.updateProgress(successCount.get(), total);
        checkProgress();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        failCount.incrementAndGet();

        owner.showMessage(owner.getString(R.string.download_failed) + ": " + item.getTitle());
        checkProgress();
    }

    private void checkProgress() {
        if (successCount.get() < total && successCount.get() + failCount.get() < total) {
            owner.downloadNext(iterator, successCount, failCount, total, totalSize, downloadedBytes);
            return;
        }

        // The message stays null when some files failed and some succeeded, and showMessage then
        // shows nothing.
        String message = null;
        if (successCount.get() >= total) {
            message = owner.getString(R.string.download_successful);
        } else if (failCount.get() >= total) {
            message = owner.getString(R.string.download_failed);
        }
        owner.isFinished = true;

        // keep the progress dialog shown for at least 1500ms after the download started
        if (System.currentTimeMillis() - owner.startTime >= 1500) {
            owner.refreshUi();
            owner.showMessage(message);
        } else {
            // Waits out the rest of the 1500 ms: a batch that ended 400 ms after startTime is
            // delayed by 1100 ms.
            owner.postDelayed(new ShowResultTask(this, message), (int) (1500 - (System.currentTimeMillis() - owner.startTime)));
        }
    }
}
