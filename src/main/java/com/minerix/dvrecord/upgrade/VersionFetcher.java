package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;

class VersionFetcher implements io.reactivex.ObservableOnSubscribe<VersionXmlBean> {

    final FirmwareUpdater repository;

    VersionFetcher(FirmwareUpdater repository) {
        this.repository = repository;
    }

    /**
     * Emits exactly one item, then completes; a null from requestDeviceVersion() becomes an empty
     * VersionXmlBean, so subscribers never get null.
     */
    public void subscribe(io.reactivex.ObservableEmitter<VersionXmlBean> emitter) throws Exception {
        VersionXmlBean bean = repository.requestDeviceVersion();
        if (bean == null) {
            emitter.onNext(new VersionXmlBean());
        } else {
            emitter.onNext(bean);
        }

        emitter.onComplete();
    }
}
