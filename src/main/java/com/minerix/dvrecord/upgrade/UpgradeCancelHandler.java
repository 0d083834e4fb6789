package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;

class UpgradeCancelHandler implements io.reactivex.functions.Cancellable {

    final UpgradeObservable owner;

    UpgradeCancelHandler(UpgradeObservable owner) {
        this.owner = owner;
    }

    /**
     * Clears upgrading; UploadResultForwarder checks it and drops any upload result that arrives
     * after this.
     */
    public void cancel() throws Exception {
        owner.repository.upgrading = false;
        LogUtils.i(">>>>>>>>>>>>>end");
    }
}
