package com.minerix.dvrecord.activity.dvr;

import android.text.TextUtils;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.error.RequestError;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DeviceStatusSubscriber implements ObservableOnSubscribe<Boolean> {
    final  PicPreviewActivity activity;
    DeviceStatusSubscriber(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // The command reply is fetched synchronously. If the subscriber disposed while it was
        // waiting, the reply is discarded and nothing is emitted.
        GeneralXmlBean statusBean = DataService.sendCommand("2");
            if (emitter.isDisposed()) {
            return;
        }
        // A null reply and any status other than "0" are both failures. They become a
        // RequestError, which is the error type PicPreviewErrorConsumer reacts to with a toast and
        // by closing the screen.
        if (statusBean != null && TextUtils.equals("0", statusBean.getStatus())) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            emitter.onError(new RequestError());
        }
    }
}
