/*
 * Runs HTTP requests synchronously on the calling thread over one shared OkHttpClient that init
 * creates. executeRequest builds the request from the HttpRequest's URL, stores the Call on it and
 * lets it parse the response. Any exception is logged and stored on the request instead of being
 * thrown, and the same request is returned.
 */
package com.xt.common.network;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    private static final String TAG = "c";
    private static OkHttpClient client;


    public static void init() {
        client = new OkHttpClient();
    }


    private static
    <T extends HttpRequest> T executeRequest(Request.Builder builder, T request) {

        Call call;
        Response response;

        try {
            Request httpRequest = builder.url(request.getUrl()).build();
            call = client.newCall(httpRequest);
            request.setCall(call);
            response = call.execute();
            request.parseResponse(response);
        } catch (Exception e) {
            Logger.logError(TAG, e);
            request.setException(e);
        }
        return request;
    }


    public static HttpRequest executeRequest(HttpRequest request) {
        return executeRequest(new Request.Builder(), request);
    }


}
