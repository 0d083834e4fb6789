package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;
import com.minerix.dvrecord.interfaces.KeyValueItem;

class UpgradeObservable implements io.reactivex.ObservableOnSubscribe<KeyValueItem<Boolean, String>> {

    final FirmwareUpdater repository;
    final boolean immediately;

    UpgradeObservable(FirmwareUpdater repository, boolean immediately) {
        this.repository = repository;
        this.immediately = immediately;
    }

    public void subscribe(io.reactivex.ObservableEmitter<KeyValueItem<Boolean, String>> emitter) throws Exception {
        LogUtils.i(">>>>>>>>>>>>>开始执行升级");
        // The cancellable is set before doUpgrade starts, so a cancel at any point resets
        // upgrading.
        emitter.setCancellable(new UpgradeCancelHandler(this));
        // immediately is passed to doUpgrade unchanged.
        repository.doUpgrade(new UpgradeResultConsumer(this, emitter), immediately);
    }

}
