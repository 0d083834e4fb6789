/*
 * Builds the signed request that binds a device to the account. The text to sign is the device
 * serial, then the timestamp token, then the hashed bind code. fillParams sends the double
 * signature as the check key, the bind type as login type, the serial as login id, the token as
 * tp, and system type and IMEI. getVersion reports "2".
 */
package com.minerix.dvrecord.base.api;

import android.text.TextUtils;

import com.minerix.dvrecord.base.net.AllUserRequest;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;

/**
 * 绑定设备
 */
final class BindDeviceRequest extends AllUserRequest {

    final String deviceSn;
    final String token;
    final String bindCode;
    final String bindType;

    BindDeviceRequest(String type, String deviceSn, String token, String bindCode, String bindType) {
        super(type);
        this.deviceSn = deviceSn;
        this.token = token;
        this.bindCode = bindCode;
        this.bindType = bindType;
    }

    @Override
    protected void appendSignSource(SignBuilder builder) {
        // token is signed in the clear and sent as tp, while bindCode is signed only in hashed
        // form.
        builder.appendText(deviceSn);
        builder.appendText(token);
        builder.appendHashed(bindCode);
    }

    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
        // Only bind type "50" also sends the stored powerkey. TextUtils.equals accepts null, so a
        // null bindType just skips this branch.
        if(TextUtils.equals(bindType, "50")) {
            requestParams.putPowerkey();
        }
        requestParams.setLoginType(bindType);
        requestParams.setLoginId(deviceSn);
        requestParams.setCheckKey(signBuilder.signDouble());
        requestParams.setTp(token);
        requestParams.putSystemType();
        requestParams.putImei();
    }

    @Override
    protected String getVersion() {
        return "2";
    }

}
