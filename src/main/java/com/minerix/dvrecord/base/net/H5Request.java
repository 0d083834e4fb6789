/*
 * Request base whose URLs are built on the H5 API root chosen by UrlConfig.
 */
package com.minerix.dvrecord.base.net;

public abstract class H5Request extends BaseRequest {
    public H5Request(String type) {
        super(type);
    }

    @Override
    protected String getBaseUrl() {
        return UrlConfig.getApiH5Url();
    }

}
