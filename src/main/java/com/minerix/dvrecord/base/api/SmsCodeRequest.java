/*
 * Builds the signed SMS code request. The mobile number, the template code "10" and the timestamp
 * token are signed as a triple signature and sent as Mobile, TemplateCode, tp and the check key.
 * Unlike the other requests, it sends no system type or IMEI.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.AllUserRequest;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;

/**
 * 发送短信
 */

final class SmsCodeRequest extends AllUserRequest {

    final String mobile;
    final String token;

    SmsCodeRequest(String type, String mobile, String token) {
        super(type);
        this.mobile = mobile;
        this.token = token;
    }

    @Override
    protected void appendSignSource(SignBuilder builder) {
        builder.appendText(mobile);
        // The signed "10" and the TemplateCode value below are separate literals, so both must
        // change together.
        builder.appendText("10");
        builder.appendText(token);
    }

    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
        requestParams.putParam("Mobile", mobile);
        requestParams.putParam("TemplateCode", "10");
        requestParams.setTp(token);
        requestParams.setCheckKey(signBuilder.signTriple());
    }

}
