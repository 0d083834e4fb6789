/*
 * Request base whose URLs are built on the all-user API root chosen by UrlConfig.
 */
package com.minerix.dvrecord.base.net;

public abstract class AllUserRequest extends BaseRequest {

    public AllUserRequest(String type) {
        super(type);
    }

    protected String getBaseUrl() {
        return UrlConfig.getAllUserUrl();
    }
}
