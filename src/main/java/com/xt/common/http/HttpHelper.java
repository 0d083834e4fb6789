/*
 * Two ways to make HTTP requests. enqueue runs an okhttp-utils call built from a RequestBuilder
 * and returns a LiveData that receives the listener after it has been told of success or error.
 * The blocking path goes from request to getSync or postSync to openConnection, which keeps the
 * HttpURLConnection on the HttpResult only after a 200; readResponseBody then reads the body and
 * disconnects. getString wraps a GET with a log of the whole exchange, and isValidUrl and
 * getLastModified stand alone.
 */
package com.xt.common.http;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.lifecycle.LiveData;

import com.xt.common.LogUtils2;
import com.xt.common.http2.RequestBuilder;
import com.xt.common.http2.RequestCallback;
import com.xt.common.lifecycle.LifecycleLiveData;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpHelper {
    private static final String tag = "b";

    /**
     * build() is called before enqueueRequest reads the builder's URL, params and request call.
     */
    public static <T extends RequestCallback> LiveData<T> enqueue(RequestBuilder requestCreator, T listener) {
        requestCreator.build();
        return enqueueRequest(requestCreator, listener);
    }

    private static <T extends RequestCallback> LiveData<T> enqueueRequest(RequestBuilder requestCreator, T listener) {
        // Returned at once; ResultCallbackAdapter posts the listener into it after calling
        // onSuccess or onError, so observers see a finished request.
        LifecycleLiveData<T> finisher = new LifecycleLiveData<>();
        String requestUrl=requestCreator.getUrl();
        LogUtils2.log("requestUrl=" + requestUrl);
        LogUtils2.log("requestParams=" + requestCreator.getParams());
        com.zhy.http.okhttp.builder.OkHttpRequestBuilder requestCall = requestCreator.getRequestCall();
        requestCall.url(requestUrl);
        requestCall.build().execute(new ResultCallbackAdapter(listener, finisher));
        return finisher;
    }

    public static HttpResult getSync(HttpRequest request, RequestOptions options) {
        // Params are appended as given, without encoding: url "u" with params "a=1" gives "u?a=1",
        // and empty params still leave a trailing '?'.
        String url = request.getUrl() + "?" + request.getParams();
        String method = "GET";
        return openConnection(url, method, options, null);
    }

    public static HttpResult postSync(HttpRequest request, RequestOptions options) {
        String url = request.getUrl();
        String params = request.getParams();
        String method = "POST";
        // openConnection writes params as the body before it reads the response.
        return openConnection(url, method, options, params);
    }

    /**
     * A non-null body is written before the response is read. Sets code 200 and keeps the open
     * connection only on a 200 response. Any other code leaves code 0 with no exception. Failures
     * set the exception and leave code 0.
     */
    public static HttpResult openConnection(String requestUrl, String requestMethod, RequestOptions options, String body) {
        HttpResult appResult;
        DataOutputStream dataOutputStream = null;
        HttpURLConnection connection;
        appResult = new HttpResult();
        // Initialize URL
        URL url;
        try {
            url = new URL(requestUrl);
        } catch (MalformedURLException e) {
            appResult.setException(e);
            return appResult;
        }
        // Open connection
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            appResult.setException(e);
            return appResult;
        }
        // Set Request Type
        try {
            connection.setRequestMethod(requestMethod);
        } catch (ProtocolException e) {
            connection.disconnect();
            appResult.setException(e);
            return appResult;
        }
        // Set timeouts
        Long timeoutMillis = 5000L;
        if (options != null && options.timeoutMillis != null) {
            timeoutMillis = options.timeoutMillis;
        }
        connection.setConnectTimeout(timeoutMillis.intValue());
        connection.setReadTimeout(timeoutMillis.intValue());
        connection.setRequestProperty("Connection", "close");
        // Write body
        if (body != null) {
            connection.setDoOutput(true);
            try {
                dataOutputStream = new DataOutputStream(connection.getOutputStream());
                // writeBytes writes only the low byte of each char, so the body must be
                // single-byte text.
                dataOutputStream.writeBytes(body);
                dataOutputStream.close();
            } catch (IOException e) {
                connection.disconnect();
                appResult.setException(e);
                return appResult;
            } finally {
                // On success the stream is already closed; this repeats flush and close for the
                // failure path, and any error from it is only logged.
                if (dataOutputStream != null)
                    try {
                        dataOutputStream.flush();
                        dataOutputStream.close();
                    } catch (IOException e) {
                        LogUtils2.logLong(tag, e.toString());
                    }
            }
        }
        // Check response
        try {
            // getResponseCode sends the request if needed and blocks until the status arrives or
            // the read timeout expires.
            int code = connection.getResponseCode();
            if (code == 200) {
                appResult.setCode(code);
                appResult.setConnection(connection);
            } else {
                connection.disconnect();
            }
        } catch (IOException e) {
            connection.disconnect();
            appResult.setException(e);
        }

        return appResult;
    }

    public static boolean isValidUrl(String target) {
        // Null or empty fails first; otherwise the whole string must match Android's WEB_URL
        // pattern, not just contain a URL.
        return !TextUtils.isEmpty(target)
                && Patterns.WEB_URL.matcher(target).matches();
    }

    /**
     * Acts only on a 200, using the connection that openConnection kept. Lines are joined without
     * separators, so lines "a" and "b" become "ab". The connection is disconnected afterwards, and
     * a read failure leaves code 200 with the exception set.
     */
    public static HttpResult readResponseBody(HttpResult result) {
        BufferedReader reader = null;
        if (result.isSuccess()) {
            try {
                reader = new BufferedReader(new InputStreamReader(result.getConnection().getInputStream()));
                StringBuilder builder = new StringBuilder();
                for (String line; (line = reader.readLine()) != null; ) builder.append(line);
                result.setBody(builder.toString());
            } catch (IOException e) {
                result.setException(e);
            } finally {
                if (reader != null) try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (result.getConnection() != null) result.getConnection().disconnect();
            }
        }
        return result;
    }

    // request
    public static HttpResult request(HttpRequest request, String method, RequestOptions options) {
        // Only the exact strings GET and POST are sent; any other method yields a fresh HttpResult
        // with code 0 and no exception. The body is read only after a 200.
        HttpResult result = null;
        if (TextUtils.equals(method, "GET")) result = getSync(request, options);
        if (TextUtils.equals(method, "POST")) result = postSync(request, options);
        if (result != null) {
            if (result.isSuccess()) readResponseBody(result);
        } else result = new HttpResult();
        return result;
    }

    public static HttpResult getString(HttpRequest request, RequestOptions options) {
        HttpResult result = request(request, "GET", options);
        // The log shows an empty error when none was recorded and "null" as the response when no
        // body was read.
        String error=result.getException()!=null?result.getException().toString():"";
        LogUtils2.logLong(tag, "get4String" + "\n" +
                "GET" + "\n" +
                "url:" + request.getUrl() + "\n" +
                        "params:" + request.getParams() + "\n" +
                "IOException:" + error + "\n" +
                        "stringResponse:" + result.getBody() + "\n" +
                "get4String");
        return result;
    }

    /**
     * Sends a GET with the connection's default settings. Returns 0 on a non-200 code or any
     * failure, otherwise the Last-Modified header in epoch milliseconds, which is also 0 when the
     * header is missing.
     */
    public static long getLastModified(String fileUrl) {
        long lastModified = 0;
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() == 200) {
                lastModified = connection.getLastModified();
                LogUtils2.log("getLastModified retturn:" + lastModified);
            }
            connection.disconnect();
        } catch (MalformedURLException e) {
            LogUtils2.log("getLastModified error:" + e.toString());
        } catch (IOException io) {
            LogUtils2.log("getLastModified error:" + io.toString());
        }
        return lastModified;
    }

    public static class RequestOptions {
        public Long timeoutMillis;
    }
}
