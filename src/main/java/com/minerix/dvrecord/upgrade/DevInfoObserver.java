/*
 * Handles the server's device-info reply that FirmwareManager.checkServerVersion requests. A
 * failure is only logged. A success hands the reply to DevInfoCheckEmitter on a new thread, with
 * BooleanResultConsumer and ErrorPrinter as the subscribers.
 */
package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;
import com.minerix.dvrecord.base.net.ApiResponse;
import com.minerix.dvrecord.base.net.RequestCallback;
import com.minerix.dvrecord.bean.ServerDevInfo;
import com.minerix.dvrecord.interfaces.ProgressCallback;

class DevInfoObserver extends RequestCallback<ServerDevInfo> {

    /**
     * Read by DevInfoCheckEmitter, which passes manager and callback on to
     * FirmwareManager.callDownloadFirmware.
     */
    final FirmwareManager manager;
    final ProgressCallback callback;

    DevInfoObserver(FirmwareManager manager, ProgressCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiResponse response) {
        LogUtils.w(response.getDecodedMessage());
    }

    @Override
    public void onSuccess(ApiResponse<ServerDevInfo> response) {
        if (response == null) {
            return;
        }
        // A fresh NewThreadScheduler keeps the synchronized, file-touching download check off the
        // calling thread. Its Boolean goes to BooleanResultConsumer, and anything it throws goes
        // to ErrorPrinter.
        io.reactivex.Observable.create(new DevInfoCheckEmitter(this, response)).subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler()).subscribe(new BooleanResultConsumer(this), new ErrorPrinter(this));
    }
}
