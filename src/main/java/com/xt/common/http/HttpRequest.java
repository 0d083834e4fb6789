/*
 * Supplies the URL and the ready-formatted parameter string that HttpHelper sends.
 */
package com.xt.common.http;

public interface HttpRequest {
    String getParams();

    String getUrl();
}
