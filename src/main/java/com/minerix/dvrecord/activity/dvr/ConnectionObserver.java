/*
 * Receives the result of the DataService.checkConnectivity call made by RequestConnectConsumer,
 * and restarts the connect screen's connect check.
 */
package com.minerix.dvrecord.activity.dvr;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ConnectionObserver implements Observer<Boolean> {
    final  RequestConnectConsumer parent;

    ConnectionObserver(RequestConnectConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean aBoolean) {
        // A value that arrives before the screen is initialized is dropped. The Boolean itself is
        // never read, so false also triggers the check.
        if (!parent.parent.activity.initialized) {
            return;
        }
        try {
            parent.parent.activity.startConnectCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
