/*
 * Builds the signed user-profile update. The text to sign is the stored user id and powerkey, the
 * sex value and the timestamp token. Name, position, signature text and car model are sent without
 * being signed. fillParams puts the triple signature in the check key.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.AllUserRequest;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;
import com.minerix.dvrecord.bean.UpdateUserInfoParams;

/**
 * 修改用户信息
 */

final class UpdateUserInfoRequest extends AllUserRequest {

    /**
     * Holds the profile values; only getAuid_sex feeds the signature.
     */
    final UpdateUserInfoParams userInfo;
    final String token;

    UpdateUserInfoRequest(String type, UpdateUserInfoParams userInfo, String token) {
        super(type);
        this.userInfo = userInfo;
        this.token = token;
    }

    @Override
    protected void appendSignSource(SignBuilder builder) {
        builder.appendUserId();
        builder.appendPowerkey();
        // Only the sex field of the profile is signed, so changing any other profile field leaves
        // the check key the same.
        builder.appendRaw(userInfo.getAuid_sex());
        builder.appendText(token);
    }

    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
        requestParams.putUserId();
        requestParams.putPowerkey();
        requestParams.setAuidSex(userInfo.getAuid_sex());
        requestParams.setAuidName(userInfo.getAuid_name());
        requestParams.setAuidPosition(userInfo.getAuid_position());
        requestParams.setAuidSignature(userInfo.getAuid_signature());
        requestParams.putParam("carModelID", userInfo.getCarModelID());
        requestParams.putSystemType();
        requestParams.putImei();
        requestParams.setCheckKey(signBuilder.signTriple());
        // token is both the last signed part and the tp value, so the two must match.
        requestParams.setTp(token);
    }
}
