/*
 * Adapts an okhttp-utils Callback to RequestCallback: parseNetworkResponse reads the body as a
 * string, passes it to the listener's onSuccess and then posts the listener to the LiveData;
 * onError does the same through the listener's onError. onResponse does nothing.
 */
package com.xt.common.http;

import okhttp3.Call;
import okhttp3.Response;

import com.xt.common.http2.RequestCallback;
import com.xt.common.lifecycle.LifecycleLiveData;

final class ResultCallbackAdapter extends com.zhy.http.okhttp.callback.Callback<String> {
    final RequestCallback listener;
    final LifecycleLiveData finisher;

    ResultCallbackAdapter(RequestCallback listener, LifecycleLiveData finisher) {
        this.listener = listener;
        this.finisher = finisher;
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the whole body and closes it, so the body can be consumed only once.
        String string = response.body().string();
        listener.onSuccess(string, id);
        finisher.postValue(listener);
        return string;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        listener.onError(e, id);
        finisher.postValue(listener);
    }

    @Override
    public void onResponse(String response, int id) {

    }
}
