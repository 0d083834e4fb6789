/*
 * Observable source that sends a new passphrase to the device with command "3004". It always emits
 * one reply and completes, and never signals an error.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;

import java.util.HashMap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class WifiPasswordSource implements ObservableOnSubscribe<GeneralXmlBean> {
    final String passphrase;

    WifiPasswordSource(String passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralXmlBean> emitter) throws Exception {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("str", passphrase);

        // The passphrase is sent under the key "str".
        GeneralXmlBean generalXmlBean = DataService.sendCommandWithMap("3004", paramsMap);

        if (emitter.isDisposed()) {
            return;
        }

        // A missing reply is replaced by an empty bean, so downstream steps get a bean rather than
        // null.
        if (generalXmlBean == null) {
            generalXmlBean = new GeneralXmlBean();
        }

        emitter.onNext(generalXmlBean);
        emitter.onComplete();
    }
}
