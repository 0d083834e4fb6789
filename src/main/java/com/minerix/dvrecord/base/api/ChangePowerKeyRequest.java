/*
 * Builds the signed password-change request. The text to sign is the stored user id and powerkey,
 * the new powerkey and the timestamp token, sent as a triple signature. Both the old and the new
 * powerkey go out as parameters, and DvRecordApi passes them in already MD5-hashed.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.AllUserRequest;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;

/**
 * 修改用户密码
 */

final class ChangePowerKeyRequest extends AllUserRequest {

    final String newPowerKey;
    final String token;
    final String oldPowerKey;

    ChangePowerKeyRequest(String type, String newPowerKey, String token, String oldPowerKey) {
        super(type);
        this.newPowerKey = newPowerKey;
        this.token = token;
        this.oldPowerKey = oldPowerKey;
    }

    @Override
    protected void appendSignSource(SignBuilder builder) {
        builder.appendUserId();
        builder.appendPowerkey();
        // Only the new powerkey is signed; the old one travels only as powerkey_old.
        builder.appendText(newPowerKey);
        builder.appendText(token);
    }

    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
        requestParams.putUserId();
        requestParams.putPowerkey();
        requestParams.putParam("powerkey_old", oldPowerKey);
        requestParams.putParam("powerkey_new", newPowerKey);
        requestParams.putSystemType();
        requestParams.putImei();
        requestParams.setCheckKey(signBuilder.signTriple());
        requestParams.setTp(token);
    }

}
