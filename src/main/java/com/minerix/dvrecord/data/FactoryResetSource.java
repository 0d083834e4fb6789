/*
 * Wraps device command 3011, sent with an empty value through DataService, as an Observable source
 * that emits the single reply and then completes.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class FactoryResetSource implements ObservableOnSubscribe<GeneralXmlBean> {
    @Override
    public void subscribe(ObservableEmitter<GeneralXmlBean> emitter) throws Exception {
        GeneralXmlBean generalXmlBean = DataService.sendGeneralCommand("3011", "");

        // The blocking call has already returned here, so a subscriber that cancelled meanwhile
        // receives nothing.
        if (emitter.isDisposed()) {
            return;
        }

        // Never errors: a null reply is swapped for an empty bean.
        if (generalXmlBean == null) {
            generalXmlBean = new GeneralXmlBean();
        }

        emitter.onNext(generalXmlBean);
        emitter.onComplete();
    }
}
