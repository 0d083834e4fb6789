package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.interfaces.ResultCallback;

class UploadResultForwarder implements ResultCallback<KeyValueItem<Boolean, String>> {

    final UploadObservable owner;
    final io.reactivex.ObservableEmitter emitter;

    UploadResultForwarder(UploadObservable owner, io.reactivex.ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    public void onResult(KeyValueItem<Boolean, String> booleanStringKeyValueItem) {
        // Emits only while upgrading is true and the emitter is live; otherwise the result is
        // dropped and this stream never completes.
        if (owner.repository.upgrading && !emitter.isDisposed()) {

            emitter.onNext(booleanStringKeyValueItem);
            emitter.onComplete();
        }
    }

}
