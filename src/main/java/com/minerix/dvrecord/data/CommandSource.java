/*
 * Wraps one blocking DataService.sendGeneralCommand call in an Observable that emits the reply
 * once and completes, or fails with RequestError.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.error.RequestError;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class CommandSource implements ObservableOnSubscribe<GeneralXmlBean> {
    final String cmd;
    final String value;

    CommandSource(String cmd, String value) {
        this.cmd = cmd;
        this.value = value;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralXmlBean> emitter) throws Exception {
        GeneralXmlBean generalXmlBean = DataService.sendGeneralCommand(cmd, value);

        // The command is sent before this check, so disposing the subscriber stops only the
        // emission, not the request.
        if (emitter.isDisposed()) {
            return;
        }

        // Unlike FactoryResetSource, a null reply ends in RequestError instead of an empty bean.
        if (generalXmlBean != null) {
            emitter.onNext(generalXmlBean);
            emitter.onComplete();
        } else {
            emitter.onError(new RequestError());
        }
    }
}
