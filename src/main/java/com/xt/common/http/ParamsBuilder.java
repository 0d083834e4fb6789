/*
 * Collects request parameters in insertion order through chained calls. A null or empty value is
 * stored as an empty string, and a repeated key keeps its first position but takes the latest
 * value.
 */
package com.xt.common.http;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

public class ParamsBuilder {
    private Map<String, String> params = new LinkedTreeMap<>();

    public ParamsBuilder addParam(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        params.put(key, value);
        return this;
    }

    public ParamsBuilder addAll(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
