/*
 * Bridges OkHttp callbacks to the app's RequestCallback. On the response path the whole body is
 * read as one string and passed to onSuccess. Errors go to onError with the same request id.
 */
package com.minerix.dvrecord.base.api;

import com.xt.common.http2.RequestCallback;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 适配器
 * 字符串回调
 */

final class StringCallbackAdapter extends Callback<String> {

    final RequestCallback callback;

    StringCallbackAdapter(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // ResponseBody.string() reads the whole body into memory and closes it, so the body can be
        // read only once.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        callback.onError(e, id);
    }

    @Override
    public void onResponse(String response, int id) {
        callback.onSuccess(response, id);
    }

}
