package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.AllUserRequest;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;
import com.minerix.dvrecord.bean.UpdateUserInfoParams;

/**
 * 修改用户信息
 */

final class UpdateUserInfoRequest extends AllUserRequest {

    final UpdateUserInfoParams params3;
    final String userId;

    UpdateUserInfoRequest(String signKey, UpdateUserInfoParams params, String userId) {
        super(signKey);
        this.params3 = params;
        this.userId = userId;
    }

    @Override
    protected void appendSignSource(SignBuilder builder) {
        // Only sex is signed, added with appendRaw; name, position, signature and car model are
        // sent unsigned.
        builder.appendUserId();
        builder.appendPowerkey();
        builder.appendRaw(params3.getAuid_sex());
        builder.appendText(userId);
    }

    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
        requestParams.putUserId();
        requestParams.putPowerkey();
        requestParams.setAuidSex(params3.getAuid_sex());
        requestParams.setAuidName(params3.getAuid_name());
        requestParams.setAuidPosition(params3.getAuid_position());
        requestParams.setAuidSignature(params3.getAuid_signature());
        requestParams.putParam("carModelID", params3.getCarModelID());
        requestParams.putSystemType();
        requestParams.putImei();
        // Uses the three-part signature, the same as the other requests that sign user id and
        // powerkey.
        requestParams.setCheckKey(signBuilder.signTriple());
        // userId is both the last signed part and the tp value, so the two must match.
        requestParams.setTp(userId);
    }
}
