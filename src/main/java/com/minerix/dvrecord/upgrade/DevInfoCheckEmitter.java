/*
 * On subscription, runs FirmwareManager's firmware download check with the owner's manager and
 * callback, emits the resulting Boolean and then completes. The Boolean is true only when a
 * verified firmware file is already on disk.
 */
package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.base.net.ApiResponse;
import com.minerix.dvrecord.bean.ServerDevInfo;

class DevInfoCheckEmitter implements io.reactivex.ObservableOnSubscribe<Boolean> {
    final DevInfoObserver owner;
    final ApiResponse request;

    DevInfoCheckEmitter(DevInfoObserver owner, ApiResponse request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> e) throws Exception {
        //检查服务器的可升级文件
        boolean result = FirmwareManager.callDownloadFirmware(owner.manager, (ServerDevInfo) request.getResult(), owner.callback);
        // The download check runs before this dispose test, so a download is still started for a
        // disposed subscriber; only the emission is skipped.
        if (e.isDisposed()) {
            return;
        }
        e.onNext(result);
        e.onComplete();
    }
}
