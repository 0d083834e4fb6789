/*
 * RxJava consumer for the device-version stream that passes each VersionXmlBean to the stored
 * callback.
 */
package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

class VersionResultConsumer implements io.reactivex.functions.Consumer<VersionXmlBean> {

    final FirmwareUpdater repository;
    final ResultCallback callback;

    VersionResultConsumer(FirmwareUpdater repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    public void accept(VersionXmlBean versionXmlBean) throws Exception {
        // VersionFetcher replaces a null version with an empty bean, so this receives a bean
        // rather than null.
        callback.onResult(versionXmlBean);
    }

}
