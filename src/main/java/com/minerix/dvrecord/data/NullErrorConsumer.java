/*
 * Error handler that prints the stack trace and reports the failure to the callback as null,
 * whereas ErrorConsumer passes an empty bean.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.interfaces.ResultCallback;

import io.reactivex.functions.Consumer;

final class NullErrorConsumer implements Consumer<Throwable> {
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
