/*
 * Passes each GeneralXmlBean from an RxJava stream to the callback and skips delivery when the
 * callback is null, just as CallbackConsumer does.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

import io.reactivex.functions.Consumer;

final class ResultConsumer implements Consumer<GeneralXmlBean> {
    final ResultCallback callback;

    ResultConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(GeneralXmlBean generalXmlBean) throws Exception {
        if(callback != null) callback.onResult(generalXmlBean);
    }
}
