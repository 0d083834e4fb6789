/*
 * Runnable that, when run, emits the cache's generalValues map through the stored observer's
 * onNext, with no onComplete.
 */
package com.minerix.dvrecord.data;

import io.reactivex.Observer;

class GeneralCallbackPoster implements Runnable {
    final DeviceInfoCache cache;
    final Observer observer;

    GeneralCallbackPoster(DeviceInfoCache cache, Observer observer) {
        this.cache = cache;
        this.observer = observer;
    }

    @Override
    public void run() {
        this.observer.onNext(cache.generalValues);
    }
}
