package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;
import com.minerix.dvrecord.interfaces.KeyValueItem;

class UpgradeObservable implements io.reactivex.ObservableOnSubscribe<KeyValueItem<Boolean, String>> {

    final FirmwareUpdater repository;
    final boolean flag;

    UpgradeObservable(FirmwareUpdater repository, boolean flag) {
        this.repository = repository;
        this.flag = flag;
    }

    public void subscribe(io.reactivex.ObservableEmitter<KeyValueItem<Boolean, String>> f) throws Exception {
        LogUtils.i(">>>>>>>>>>>>>开始执行升级");
        // The cancellable is set before doUpgrade starts, so a cancel at any point resets
        // upgrading2.
        f.setCancellable(new UpgradeCancelHandler(this));
        // flag is passed to doUpgrade unchanged.
        repository.doUpgrade(new UpgradeResultConsumer(this, f), flag);
    }

}
