/*
 * Observable source that requests general values with "3017" and, unless skipExtra is set, with
 * "9058", emitting each reply that parses. It fails with RequestError only when every request it
 * made returned null.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;
import com.minerix.dvrecord.error.RequestError;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class GeneralValueSource implements ObservableOnSubscribe<GeneralXmlValueBean> {
    final boolean skipExtra;

    GeneralValueSource(boolean skipExtra) {
        this.skipExtra = skipExtra;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralXmlValueBean> emitter) throws Exception {
        GeneralXmlValueBean generalXmlValueBean = DataService.sendXml("3017",
                "", GeneralXmlValueBean.class);

        // Example: "3017" null and "9058" parsed gives one onNext then onComplete; with skipExtra
        // true, a null "3017" ends in onError.
        boolean isFailed = true;
        if (emitter.isDisposed()) {
            return;
        }

        if (generalXmlValueBean != null) {
            isFailed = false;
            emitter.onNext(generalXmlValueBean);
        }

        if (!skipExtra) {
            generalXmlValueBean = DataService.sendXml("9058", "",
                    GeneralXmlValueBean.class);

            if (emitter.isDisposed()) {
                return;
            }

            if (generalXmlValueBean != null) {
                isFailed = false;
                emitter.onNext(generalXmlValueBean);
            }
        }

        if (isFailed) {
            emitter.onError(new RequestError());
        } else {
            emitter.onComplete();
        }
    }
}
