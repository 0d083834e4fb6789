package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.bean.dev_response.ResultBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

/**
 * RxJava consumer that passes each ResultBean<Boolean> to the stored callback.
 */
class ResultBeanConsumer implements io.reactivex.functions.Consumer<ResultBean<Boolean>> {

    final FirmwareUpdater repository;
    final ResultCallback callback;


    ResultBeanConsumer(FirmwareUpdater repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    public void accept(ResultBean<Boolean> booleanResultBean) throws Exception {
        // A null callback drops the item. Unlike the forwarders, this calls the callback directly
        // instead of going through notifyResult.
        if (null != callback)
            callback.onResult(booleanResultBean);
    }

}
