/*
 * Builds the signed picture-upload request. The stored user id and powerkey, the device serial,
 * the IMEI, the platform and the timestamp token make up the triple signature. fillParams sends
 * the serial as the picture type, an empty return message, IMEI, system type, the check key and
 * tp. DvRecordApi adds the Base64 picture and the address as extra parameters.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.AllUserRequest;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;

/**
 * 上传图片
 */

final class UploadPictureRequest extends AllUserRequest {

    final String deviceSn;
    final String token;

    UploadPictureRequest(String type, String deviceSn, String token) {
        super(type);
        this.deviceSn = deviceSn;
        this.token = token;
    }

    /**
     * Append order fixes the signed text; token is the last part signed.
     */
    @Override
    protected void appendSignSource(SignBuilder builder) {
        builder.appendUserId();
        builder.appendPowerkey();
        builder.appendPart(deviceSn);
        builder.appendImei();
        builder.appendPlatform();
        builder.appendText(token);
    }


    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
        requestParams.putUserId();
        requestParams.putPowerkey();
        // The device serial is sent as the pic type value, not as a separate serial parameter.
        requestParams.setPicType(deviceSn);
        requestParams.setReturnMsg("");
        requestParams.putImei();
        requestParams.putSystemType();
        requestParams.setCheckKey(signBuilder.signTriple());
        requestParams.setTp(token);
    }

}
