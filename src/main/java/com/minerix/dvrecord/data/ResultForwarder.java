/*
 * Passes each GeneralXmlBean from an RxJava stream straight to the callback.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

import io.reactivex.functions.Consumer;

final class ResultForwarder implements Consumer<GeneralXmlBean> {
    final ResultCallback callback;

    ResultForwarder(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(GeneralXmlBean generalXmlBean) throws Exception {
        // There is no null check, so the callback must be non-null or this line throws a
        // NullPointerException into the stream.
        callback.onResult(generalXmlBean);
    }
}
