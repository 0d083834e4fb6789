package com.minerix.dvrecord.data;

import com.minerix.dvrecord.interfaces.ResultCallback;

import d.a.a.f;

/**
 * Errors arrive at the callback as a null result, so callers must handle null.
 */
final class NullErrorConsumer implements f<Throwable> {
    final ResultCallback callback;

    NullErrorConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();

        if(callback != null) {
            callback.onResult(null);
        }
    }
}
