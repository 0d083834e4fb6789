/*
 * An AllUserRequest of the given type that contributes nothing of its own: it adds nothing to the
 * sign source, fills no request parameters and returns an empty word.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.AllUserRequest;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;

/**
 * 查询服务器时间
 */

final class ServerTimeRequest extends AllUserRequest {

    ServerTimeRequest(String type) {
        super(type);
    }

    @Override
    protected void appendSignSource(SignBuilder builder) {
    }

    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
    }

    @Override
    protected String getWord() {
        return "";
    }
}
