package com.minerix.dvrecord.base.net;

/**
 * BindDeviceRequest 回调; the caller gets the outcome through LiveData.
 */
public class BindDeviceCallback extends ApiRequest<Object> {

    public BindDeviceCallback(String signKey) {
        super(signKey, ClassParser.of(Object.class));
    }
}
