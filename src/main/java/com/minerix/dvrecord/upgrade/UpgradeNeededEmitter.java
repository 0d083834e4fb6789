/*
 * On subscription, runs the client's checkUpgradeNeeded for the version, emits one ResultBean and
 * then completes.
 */
package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.bean.dev_response.ResultBean;

class UpgradeNeededEmitter implements io.reactivex.ObservableOnSubscribe<ResultBean<Boolean>> {
    final FirmwareUpdater client;
    final String version;

    UpgradeNeededEmitter(FirmwareUpdater client, String version) {
        this.client = client;
        this.version = version;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<ResultBean<Boolean>> e) throws Exception {
        ResultBean<Boolean> result = client.checkUpgradeNeeded(version);
        if (e.isDisposed()) {
            return;
        }
        // A null result is replaced by a fallback bean built with code 13056 and false flags, so
        // subscribers still get a value.
        if (result != null) {
            e.onNext(result);
        } else {
            e.onNext(new ResultBean<>(13056, "", false, false));
        }
        e.onComplete();
    }
}
