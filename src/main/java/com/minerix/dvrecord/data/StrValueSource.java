package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;

import java.util.HashMap;

import d.a.f;
import d.a.g;

final class StrValueSource implements g<GeneralXmlValueBean> {
    final String str;

    StrValueSource(String str) {
        this.str = str;
    }

    @Override
    public void a(f<GeneralXmlValueBean> emitter) throws Exception {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("str", str);

        // Sent under the key "str". A null reply ends in NullPointerException, not RequestError.
        GeneralXmlValueBean valueBean = DataService.queryWithParams("4003", paramsMap, GeneralXmlValueBean.class);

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
