/*
 * An observable source that sends command "4003" with one file path when subscribed. It emits the
 * parsed reply once and then completes, or it fails with NullPointerException when no reply is
 * parsed.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;

import java.util.HashMap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class DeleteFileSource implements ObservableOnSubscribe<GeneralXmlValueBean> {
    final String filePath;

    DeleteFileSource(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralXmlValueBean> emitter) throws Exception {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("str", filePath);

        // Sent under the key "str". A null reply ends in NullPointerException, not RequestError.
        GeneralXmlValueBean valueBean = DataService.sendXmlWithParams("4003", paramsMap, GeneralXmlValueBean.class);

        // A subscriber that disposed while the send was running gets no event at all.
        if (emitter.isDisposed()) {
            return;
        }

        if (valueBean != null) {
            emitter.onNext(valueBean);
            emitter.onComplete();
        } else {
            emitter.onError(new NullPointerException());
        }
    }
}
