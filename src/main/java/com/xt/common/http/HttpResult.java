/*
 * Mutable result of HttpHelper's blocking calls: code stays 0 unless openConnection stores a 200,
 * isSuccess means exactly 200, and the connection is held only between openConnection and
 * readResponseBody, which disconnects it.
 */
package com.xt.common.http;

import java.io.IOException;
import java.net.HttpURLConnection;

public class HttpResult {
    private int code;
    private IOException exception;
    private HttpURLConnection connection;
    private String body;

    public void setCode(int code) {
        this.code = code;
    }

    public IOException getException() {
        return this.exception;
    }

    public String getBody() {
        return this.body;
    }

    public boolean isSuccess() {
        return this.code == 200;
    }

    public void setException(IOException exception) {
        this.exception = exception;
    }

    public HttpURLConnection getConnection() {
        return this.connection;
    }

    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
