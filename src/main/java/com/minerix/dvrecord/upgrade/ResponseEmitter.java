package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.bean.dev_response.ResultBean;

class ResponseEmitter implements io.reactivex.ObservableOnSubscribe<ResultBean<Boolean>> {
    final FirmwareUpdater client;
    final String deviceKey;

    ResponseEmitter(FirmwareUpdater client, String deviceKey) {
        this.client = client;
        this.deviceKey = deviceKey;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<ResultBean<Boolean>> e) throws Exception {
        // The command runs even if the emitter is disposed while it is in progress.
        ResultBean<Boolean> result = client.checkUpgradeNeeded(deviceKey);
        if (e.isDisposed()) {
            return;
        }
        // A null reply becomes a ResultBean with code 13056, so subscribers always receive exactly
        // one item before completion.
        if (result != null) {
            e.onNext(result);
        } else {
            e.onNext(new ResultBean<>(13056, "", false, false));
        }
        e.onComplete();
    }
}
