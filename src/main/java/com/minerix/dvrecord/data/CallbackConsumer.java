/*
 * Passes each GeneralXmlBean emitted by an RxJava stream to a ResultCallback, and does nothing
 * when no callback was given.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

import io.reactivex.functions.Consumer;

final class CallbackConsumer implements Consumer<GeneralXmlBean> {
    final ResultCallback callback;

    CallbackConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(GeneralXmlBean generalXmlBean) throws Exception {
        // With a null callback, delivery does nothing instead of throwing.
        if (callback != null) {
            callback.onResult(generalXmlBean);
        }
    }
}
