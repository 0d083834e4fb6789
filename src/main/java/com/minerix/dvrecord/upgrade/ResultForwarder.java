/*
 * RxJava consumer that passes each upgrade or upload result item, along with the stored callback,
 * to notifyResult.
 */
package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.interfaces.ResultCallback;

class ResultForwarder implements io.reactivex.functions.Consumer<KeyValueItem<Boolean, String>> {

    final FirmwareUpdater repository;
    final ResultCallback callback;

    ResultForwarder(FirmwareUpdater repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    public void accept(KeyValueItem<Boolean, String> keyValueItem) throws Exception {
        // The callback is not checked for null here, so notifyResult receives it as given.
        repository.notifyResult(callback, keyValueItem);
    }

}
