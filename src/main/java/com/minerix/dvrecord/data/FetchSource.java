package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;

import d.a.f;
import d.a.g;

final class FetchSource implements g<GeneralXmlBean> {
    @Override
    public void a(f<GeneralXmlBean> emitter) throws Exception {
        GeneralXmlBean generalXmlBean = DataService.sendCommand("3011", "");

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
