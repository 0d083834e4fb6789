package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;

import java.util.HashMap;

import d.a.f;
import d.a.g;

final class SendStringSource implements g<GeneralXmlBean> {
    final String str;

    SendStringSource(String str) {
        this.str = str;
    }

    @Override
    public void a(f<GeneralXmlBean> emitter) throws Exception {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("str", str);

        // The string is sent under the key "str".
        GeneralXmlBean generalXmlBean = DataService.sendWithParams("3004", paramsMap);

        if (emitter.isDisposed()) {
            return;
        }

        // A null reply becomes an empty bean, so subscribers get one value and completion unless
        // disposed.
        if (generalXmlBean == null) {
            generalXmlBean = new GeneralXmlBean();
        }

        emitter.onNext(generalXmlBean);
        emitter.onComplete();
    }
}
