package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.error.RequestError;

import d.a.f;
import d.a.g;

/**
 * Emits true whenever the reply parses into a bean; its contents are not checked.
 */
final class PingTask implements g<Boolean> {
    @Override
    public void a(f<Boolean> emitter) throws Exception {
        GeneralXmlBean generalXmlBean = DataService.requestXml("3016",
                "", GeneralXmlBean.class, false);

        // A disposed emitter gets no event at all.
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
