/*
 * Runs batch delete and download operations on the selected media items against the device, on top
 * of the selection list of MediaSelectFragment. Each action checks Wi-Fi, shows the progress
 * dialog, resets the shared counters and hands the selection's iterator to deleteNext or
 * downloadNext. These send one request and let DeleteObserver or DownloadObserver call them again
 * for the next item. The observers write disposable, pendingAction, busy and isFinished, which
 * onNetworkChanged and onReset read to cancel a running request and restore the UI.
 */
package com.minerix.dvrecord.fragments;

import android.content.Intent;
import android.graphics.Color;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.minerix.dvrecord.receiver.NetworkChangeReceiver;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.disposables.Disposable;

//                base class that deletes the selected media files on the device
//                and downloads the selected media files
public abstract class MediaOperationFragment extends MediaSelectFragment implements NetworkChangeReceiver.NetworkChangeListener {
    private final AtomicInteger successCount = new AtomicInteger();
    private final AtomicInteger failCount = new AtomicInteger();
    /**
     * Set by each observer's onSubscribe to the current request, so a Wi-Fi loss or reset can
     * cancel it.
     */
    Disposable disposable;
    /**
     * 0 while a delete runs, 1 while a download runs, -1 initially and after a Wi-Fi loss; picks
     * the failure message.
     */
    int pendingAction = -1;
    boolean busy = false;
    long startTime = -1;
    /**
     * Set when a batch ends or is cut off; onReset uses it to leave edit mode and then clears it.
     */
    boolean isFinished = false;

    private void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkChangeReceiver.unregister(this);
    }

    /**
     * Registration here pairs with the unregister call in onDestroy.
     */
    @Override
    protected void initListener() {
        super.initListener();
        NetworkChangeReceiver.register(this);
    }

    protected final boolean isBusy() {
        return busy;
    }


    @Override
    protected void onReset() {
        super.onReset();
        // Disposes the running request first, so its observer starts no further items once busy is
        // cleared.
        disposeSubscription();
        busy = false;
        if (getItemCount() > 0) {
            notifyAdapterChanged(false);
        }
        // Edit mode is left only when a batch ended before this reset.
        if (isFinished && isEditMode()) {
            setEditMode(false);
        }
        isFinished = false;
    }

    @Override
    protected final void onDownloadItems(List<ImageShowInterface> selected) {
        if (!com.minerix.dvrecord.data.DataService.isWifiConnected()) {
            ToastUtils.showShort(R.string.WiFi_is_disconnected);
            return;
        }
        if (selected.size() > 0) {
            isFinished = false;
            ImageShowInterface item = selected.get(0);
            int res = (item.isVideo()) ? R.string.str_downing_video : R.string.str_downing_pic;

            setDialogInfo("", getString(res) + 0 + "/" + selected.size(), R.drawable.icon_more_ground_green);
            showProgressDialog(Color.parseColor("#17c53e"));
            successCount.set(0);
            failCount.set(0);
            // startTime lets DownloadObserver keep the dialog up for a minimum time.
            startTime = System.currentTimeMillis();
            long totalSize = 0;
            // Sums each selected file's size string as a long, e.g. "100" and "250" give 350; the
            // total is passed along to every observer.
            for (int i = 0; i < selected.size(); i++) {
                totalSize += Long.parseLong(((AllFileXmlBean) selected.get(i)).getFile().getSize());
            }
            AtomicLong downloadedBytes = new AtomicLong();
            downloadNext(selected.iterator(), successCount, failCount, selected.size(), totalSize, downloadedBytes);
        }
    }


    @Override
    protected final void onDeleteItems(List<ImageShowInterface> selected) {
        if (!com.minerix.dvrecord.data.DataService.isWifiConnected()) {
            ToastUtils.showShort(R.string.WiFi_is_disconnected);
            return;
        }
        if (selected.size() > 0) {
            isFinished = false;
            ImageShowInterface item = selected.get(0);
            int res = (item.isVideo()) ? R.string.str_del_video : R.string.str_del_pic;

            setDialogInfo("", getString(res) + 0 + "/" + selected.size(), R.drawable.icon_more_ground_rad);
            showProgressDialog(Color.parseColor("#fc4141"));

            // Counters are reset before the first request because the observers only increment
            // them.
            successCount.set(0);
            failCount.set(0);
            deleteNext(selected.iterator(), successCount, failCount, selected.size());
        }
    }

    void deleteNext(Iterator<ImageShowInterface> iterator, AtomicInteger successCount, AtomicInteger failCount, int total) {
        // An exhausted iterator ends the batch here too, e.g. when the last selected items were
        // skipped.
        if (!iterator.hasNext()) {
            busy = false;
            isFinished = true;
            refreshUi();
            return;
        }
        ImageShowInterface item = iterator.next();
        // Items that are not AllFileXmlBean or have no file are skipped by recursing, without
        // counting as success or failure.
        if (item != null && item instanceof AllFileXmlBean) {
            FileXmlBean fileBean = ((AllFileXmlBean) item).getFile();
            if (fileBean != null) {
                com.minerix.dvrecord.data.DataService.deleteFile(new DeleteObserver(this, item, failCount, successCount, total, iterator), fileBean.getFilePath());
            } else {
                deleteNext(iterator, successCount, failCount, total);
            }
        } else {
            deleteNext(iterator, successCount, failCount, total);
        }
    }

    @Override
    public void onNetworkChanged(Intent intent) {
        // Only a Wi-Fi loss reacts: a failure message is shown if the dialog is up, then the
        // request is disposed and the UI refreshed, which ends the batch.
        if (!com.minerix.dvrecord.data.DataService.isWifiConnected()) {
            if (isDialogShowing()) {
                if (pendingAction == 0) {
                    showMessage(getString(R.string.failed_to_delete));
                } else if (pendingAction == 1) {
                    showMessage(getString(R.string.download_failed));
                }
            }
            pendingAction = -1;
            disposeSubscription();
            isFinished = true;
            refreshUi();
        }
    }

    final void downloadNext(Iterator<ImageShowInterface> iterator, AtomicInteger successCount, AtomicInteger failCount, int total, long totalSize, AtomicLong downloadedBytes) {
        // Checked before each file, so losing Wi-Fi between files ends the batch with a toast.
        if (!com.minerix.dvrecord.data.DataService.isWifiConnected()) {
            ToastUtils.showShort(R.string.WiFi_is_disconnected);
            isFinished = true;
            refreshUi();
            return;
        }
        if (!iterator.hasNext()) {
            isFinished = true;
            refreshUi();
            return;
        }
        ImageShowInterface item = iterator.next();
        if (item != null && item instanceof AllFileXmlBean) {
            FileXmlBean fileBean = ((AllFileXmlBean) item).getFile();
            if (fileBean != null) {
                com.minerix.dvrecord.data.DataService.downloadFile(fileBean, new DownloadObserver(this, failCount, item, successCount, total, fileBean, iterator, totalSize, downloadedBytes), com.minerix.dvrecord.data.DataService.VIDEO_DIR);
            } else {
                downloadNext(iterator, successCount, failCount, total, totalSize, downloadedBytes);
            }
        } else {
            downloadNext(iterator, successCount, failCount, total, totalSize, downloadedBytes);
        }
    }
}
