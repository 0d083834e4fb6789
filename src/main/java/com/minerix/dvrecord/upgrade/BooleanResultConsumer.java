/*
 * Consumes the Boolean that DevInfoCheckEmitter emits and takes no action on it, as the success
 * handler of the stream that DevInfoObserver.onSuccess subscribes.
 */
package com.minerix.dvrecord.upgrade;

class BooleanResultConsumer implements io.reactivex.functions.Consumer<Boolean> {
    final DevInfoObserver observer;

    BooleanResultConsumer(DevInfoObserver observer) {
        this.observer = observer;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
    }
}
