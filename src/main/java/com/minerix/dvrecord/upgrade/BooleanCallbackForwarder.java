/*
 * Adapts a Boolean result callback by handing the result and the stored callback to
 * FirmwareUpdater.notifyResult, rather than calling the callback itself.
 */
package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.interfaces.ResultCallback;

class BooleanCallbackForwarder implements ResultCallback<Boolean> {

    final FirmwareUpdater repository;
    final ResultCallback callback;

    BooleanCallbackForwarder(FirmwareUpdater repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }


    @Override
    public void onResult(Boolean result) {
        // Nothing is sent when callback is null.
        if (null != callback)
            repository.notifyResult(callback, result);
    }
}
