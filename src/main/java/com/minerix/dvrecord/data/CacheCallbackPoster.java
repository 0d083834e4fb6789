/*
 * Runnable that, when run, passes the cache's commands map to the stored callback, so the callback
 * runs on whichever thread runs this object.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.interfaces.ResultCallback;

class CacheCallbackPoster implements Runnable {
    final DeviceInfoCache cache;
    final ResultCallback callback;

    CacheCallbackPoster(DeviceInfoCache cache, ResultCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onResult(cache.commands);
    }
}
