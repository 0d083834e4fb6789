package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.core.util.Logger;
import com.xt.common.http2.RequestBuilder;
import com.xt.common.net.request.RequestCallback;
import com.zhy.http.okhttp.a.c_2;

/**
 * 执行请求
 */

public class RequestExecutor {

    public static void execute(RequestBuilder rb, RequestCallback callback) {
        // Builds the request first; calling enqueue directly assumes the builder is already built.
        rb.build();
        enqueue(rb, callback);
    }

    public static void enqueue(RequestBuilder rb, RequestCallback callback) {
        String url = rb.getUrl();
        // Logs the full request URL at debug level before it is sent.
        Logger.debug("requestUrl=" + url);
        c_2 call = rb.getRequestCall();
        call.a(url);
        call.a().b(new StringCallbackAdapter(callback));
    }

}
