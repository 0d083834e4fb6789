/*
 * Observable source that sends command "3010" with value "1". It emits the GeneralXmlBean reply
 * once and completes, or fails with RequestError when no reply is parsed.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.error.RequestError;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class FormatSdCardSource implements ObservableOnSubscribe<GeneralXmlBean> {
    @Override
    public void subscribe(ObservableEmitter<GeneralXmlBean> emitter) throws Exception {
        GeneralXmlBean generalXmlBean = DataService.sendXml("3010",
                "1", GeneralXmlBean.class);

        // The request has already been sent by this point, so disposal only suppresses the
        // emission.
        if (emitter.isDisposed()) {
            return;
        }

        if (generalXmlBean != null) {
            emitter.onNext(generalXmlBean);
            emitter.onComplete();
        } else {
            emitter.onError(new RequestError());
        }
    }
}
