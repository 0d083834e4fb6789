/*
 * Observable that checks whether the device responds by sending "3016" through sendXmlChecked with
 * its flag false. A parsed reply emits true and completes; no reply gives RequestError, so false
 * is never emitted.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.error.RequestError;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class PingTask implements ObservableOnSubscribe<Boolean> {
    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        GeneralXmlBean generalXmlBean = DataService.sendXmlChecked("3016",
                "", GeneralXmlBean.class, false);

        if (emitter.isDisposed()) {
            return;
        }

        if (generalXmlBean != null) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            emitter.onError(new RequestError());
        }
    }
}
