/*
 * Receives the device's reply to one file deletion and drives the next one.
 * MediaOperationFragment.deleteNext creates one observer per item, all sharing the same success
 * and fail counters and the same iterator, so the batch runs one request at a time. onComplete or
 * onError calls checkProgress, which either asks the fragment for the next item or ends the batch
 * and clears the fragment's busy flag.
 */
package com.minerix.dvrecord.fragments;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;
import com.minerix.dvrecord.interfaces.ImageShowInterface;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DeleteObserver implements Observer<GeneralXmlValueBean> {
    final MediaOperationFragment owner;
    final ImageShowInterface item;
    final AtomicInteger successCount;
    final AtomicInteger failCount;
    final int total;
    final Iterator<ImageShowInterface> iterator;

    DeleteObserver(MediaOperationFragment owner, ImageShowInterface item, AtomicInteger failCount, AtomicInteger successCount, int total, Iterator<ImageShowInterface> iterator) {
        this.owner = owner;
        this.item = item;
        this.successCount = successCount;
        this.failCount = failCount;
        this.total = total;
        this.iterator = iterator;
    }

    @Override
    public void onNext(GeneralXmlValueBean bean) {
        // A status of "0" counts as success: the item leaves the list and the tip shows the new
        // count, e.g. the third success of 5 gives the prefix text followed by "3/5".
        if (bean != null && "0".equals(bean.getStatus())) {
            int res = (item.isVideo()) ? R.string.str_del_video : R.string.str_del_pic;
            owner.deleteItem(owner.getString(res) + successCount.incrementAndGet() + "/" + total, item, true);
            owner.updateProgress(successCount.get(), total);
        } else {
            owner.showMessage(owner.getString(R.string.failed_to_delete) + ": " + item.getTitle());
            failCount.incrementAndGet();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        owner.showMessage(owner.getString(R.string.failed_to_delete) + ": " + item.getTitle());
        failCount.incrementAndGet();
        checkProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.disposable = d;
        owner.pendingAction = 0;
        owner.busy = true;
    }

    @Override
    public void onComplete() {
        checkProgress();
    }

    private void checkProgress() {
        // Continues while neither all items succeeded nor every item has an outcome; with total 4,
        // two successes and two fails stop the batch with no summary message.
        if (successCount.get() < total && successCount.get() + failCount.get() < total) {
            owner.deleteNext(iterator, successCount, failCount, total);
            return;
        }
        if (successCount.get() >= total) {
            owner.showMessage(owner.getString(R.string.successfully_deleted));
        } else if (failCount.get() >= total) {
            owner.showMessage(owner.getString(R.string.failed_to_delete));
        }
        owner.busy = false;
        owner.isFinished = true;
        owner.refreshUi();
    }
}
