/*
 * An Observable source that clears DataService's connection listener by passing null. It then
 * completes without emitting any item, unless the subscriber has already disposed.
 */
package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.data.DataService;

class ConnectionListenerClearer implements io.reactivex.ObservableOnSubscribe<Boolean> {
    final UpgradePresenter owner;

    ConnectionListenerClearer(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> e) throws Exception {
        DataService.setConnectionListener(null);
        if (e.isDisposed()) {
            return;
        }
        e.onComplete();
    }
}
