package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;
import com.minerix.dvrecord.interfaces.KeyValueItem;

class UploadObservable implements io.reactivex.ObservableOnSubscribe<KeyValueItem<Boolean, String>> {

    final FirmwareUpdater repository;

    UploadObservable(FirmwareUpdater repository) {
        this.repository = repository;
    }

    /**
     * Output depends entirely on uploadUpgradeFile calling back. No cancellable is set here, so
     * disposing does not change upgrading.
     */
    public void subscribe(io.reactivex.ObservableEmitter<KeyValueItem<Boolean, String>> emitter) throws Exception {
        LogUtils.i("正在上传升级文件.......");
        repository.uploadUpgradeFile(new UploadResultForwarder(this, emitter));
    }

}
