/*
 * Callback pair for a request's outcome. Each method receives the request id along with either the
 * response text or the exception.
 */
package com.xt.common.http2;

public interface RequestCallback {

    void onSuccess(String response, int id);

    void onError(Exception e, int id);

}
