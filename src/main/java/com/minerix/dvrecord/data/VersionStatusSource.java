package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.error.RequestError;

import d.a.f;
import d.a.g;

final class VersionStatusSource implements g<GeneralXmlBean> {
    @Override
    public void a(f<GeneralXmlBean> emitter) throws Exception {
        // Queries with value "1". A null reply ends in RequestError.
        GeneralXmlBean generalXmlBean = DataService.queryXml("3010",
                "1", GeneralXmlBean.class);

        // Checked after the blocking query so a cancelled subscriber gets nothing.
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
