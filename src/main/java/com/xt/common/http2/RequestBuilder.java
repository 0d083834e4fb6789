package com.xt.common.http2;

import android.text.TextUtils;

import com.zhy.http.okhttp.a.c_2;
import com.zhy.http.okhttp.a.d_2;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestBuilder {

    Map<String, String> params = new HashMap<>();

    private c_2 requestCall;

    abstract public String getUrl();

    /**
     * Null and empty values are both stored as "", so params never holds a null value.
     */
    public RequestBuilder addParam(String key, String value) {
        value = TextUtils.isEmpty(value) ? "" : value;
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public c_2 getRequestCall() {
        return requestCall;
    }

    /**
     * Each call copies every current param into a fresh d_2, so params added later only take
     * effect after another build().
     */
    public RequestBuilder build() {
        d_2 c = com.zhy.http.okhttp.d_2.e();
        for (Map.Entry<String, String> x : params.entrySet()) {
            String value = x.getValue();
            c.a(x.getKey(), value);
        }
        requestCall = c;

        return this;
    }
}
