/*
 * Error handler for RxJava streams that prints the stack trace and reports the failure to the
 * callback as an empty GeneralXmlBean rather than null.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer<Throwable> {
    final ResultCallback callback;

    ErrorConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();

        if(callback != null) {
            callback.onResult(new GeneralXmlBean());
        }
    }
}
