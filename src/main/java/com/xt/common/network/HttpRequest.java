/*
 * Base for a single HTTP request whose outcome lives in a private ResponseState. HttpClient sets
 * the Call, then hands over the Response through parseResponse, which stores it, reads the body
 * and calls the subclass hook onResponseParsed. On any failure HttpClient records the exception
 * through setException. Callers then read getBody, isSuccessful and getException. buildUrl is a
 * standalone static helper that appends a query string.
 */
package com.xt.common.network;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class HttpRequest {

    private final ResponseState state = new ResponseState();
    protected final Map<String, String> params = new HashMap<>();

    /**
     * 发送http请求时会调用该方法
     */
    final void parseResponse(Response response) throws Exception {
        // The body is read before the hook runs, so onResponseParsed can already use getBody.
        state.readResponse(response);
        onResponseParsed();
    }


    /**
     * @return http协议中的BODY
     */
    public final String getBody() {
        return state.body;
    }

    /**
     * 响应是否成功
     */
    public final boolean isSuccessful() {
        // Returns false before any response arrives, including when the request failed before
        // executing.
        if (state.response == null) {
            return false;
        }

        return state.response.isSuccessful();
    }

    final void setCall(Call call) {
        state.setCall(call);
    }

    final void setException(Exception e) {
        state.setException(e);
    }

    public final Exception getException() {
        return state.exception;
    }

    abstract public String getUrl();


    /**
     * 当一次http请求完毕时，回调该方法
     */
    protected abstract void onResponseParsed() throws Exception;


    public static String buildUrl(String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each pair is written as key=value& with keys and values exactly as given.
            query.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Drops the trailing '&', so {a=1,b=2} becomes a=1&b=2 in HashMap iteration order. With an
        // empty map the result ends in a bare '?'.
        if (query.length() > 0 && '&' == query.charAt(query.length() - 1)) {
            query.deleteCharAt(query.length() - 1);
        }
        url = url + "?" + query.toString();
        return url;
    }


    /**
     * Holds the call, response, body text and any exception for one request, set only through the
     * outer class's package-private methods.
     */
    private static class ResponseState {

        private Call call;
        private Response response;
        private String body;
        private Exception exception;

        private void setCall(Call call) {
            this.call = call;
        }

        /**
         * The body is read only for a successful response that has one. Otherwise the response is
         * closed and body keeps its earlier value, which starts as null.
         */
        private void readResponse(Response responseData) throws IOException {
            this.response = responseData;
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    this.body = responseBody.string();
                }
            } else {
                response.close();
            }

        }

        private void setException(Exception e) {
            this.exception = e;
        }
    }

}
