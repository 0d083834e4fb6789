/*
 * Sends a request builder over OkHttp. execute builds it and then calls enqueue, which logs the
 * URL, sets it on the builder's call and starts the call with a StringCallbackAdapter that relays
 * the body text or the error.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.core.util.Logger;
import com.xt.common.http2.RequestBuilder;
import com.xt.common.http2.RequestCallback;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

/**
 * 执行请求
 */

public class RequestExecutor {

    public static void execute(RequestBuilder rb, RequestCallback callback) {
        // enqueue does not build anything itself, so calling it directly skips rb.build().
        rb.build();
        enqueue(rb, callback);
    }

    public static void enqueue(RequestBuilder rb, RequestCallback callback) {
        String url = rb.getUrl();
        Logger.debug("requestUrl=" + url);
        OkHttpRequestBuilder call = rb.getRequestCall();
        call.url(url);
        call.build().execute(new StringCallbackAdapter(callback));
    }

}
