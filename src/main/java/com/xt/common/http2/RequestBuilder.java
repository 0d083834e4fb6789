/*
 * Collects form parameters and copies them into an OkHttpUtils POST form builder. Callers add
 * params, call build, then read getRequestCall, which returns null before the first build.
 */
package com.xt.common.http2;

import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestBuilder {

    Map<String, String> params = new HashMap<>();

    private OkHttpRequestBuilder requestCall;

    abstract public String getUrl();

    public RequestBuilder addParam(String key, String value) {
        // Null or empty values are stored as empty strings, so every added key is sent. A repeated
        // key replaces its earlier value.
        value = TextUtils.isEmpty(value) ? "" : value;
        params.put(key, value);
        return this;
    }

    /**
     * Returns the live map, so changes made through it affect the next build.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public OkHttpRequestBuilder getRequestCall() {
        return requestCall;
    }

    /**
     * Each call copies every current param into a fresh PostFormBuilder, so params added later only take
     * effect after another build().
     */
    public RequestBuilder build() {
        PostFormBuilder builder = OkHttpUtils.post();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            builder.addParams(entry.getKey(), value);
        }
        requestCall = builder;

        return this;
    }
}
