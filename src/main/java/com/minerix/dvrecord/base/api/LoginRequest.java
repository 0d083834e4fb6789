/*
 * Builds the signed login request. The text to sign is the account, the timestamp token and the
 * hashed verification code. fillParams sends the login type, the account as login id, the MD5 of
 * the password, the double signature as check key, the token as tp, system type, IMEI and an
 * optional return URL. getVersion reports "2".
 */
package com.minerix.dvrecord.base.api;

import android.text.TextUtils;

import com.minerix.dvrecord.base.net.AllUserRequest;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;
import com.minerix.dvrecord.core.util.Md5Utils;

/**
 * 登录
 */

final class LoginRequest extends AllUserRequest {

    final String account;
    final String token;
    final String code;
    final String loginType;
    final String password;
    final String returnUrl;

    LoginRequest(String type, String account, String token, String code, String loginType, String password, String returnUrl) {
        super(type);
        this.account = account;
        this.token = token;
        this.code = code;
        this.loginType = loginType;
        this.password = password;
        this.returnUrl = returnUrl;
    }

    @Override
    protected void appendSignSource(SignBuilder builder) {
        builder.appendText(account);
        builder.appendText(token);
        // The verification code is signed only in hashed form, and fillParams never sends it as a
        // parameter.
        builder.appendHashed(code);
    }

    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
        requestParams.putParam("Type", loginType);
        requestParams.setLoginId(account);
        // The password is hashed here, so callers pass it as plain text. It is not part of the
        // signature.
        requestParams.putParam("Password", Md5Utils.md5(password));
        requestParams.setCheckKey(signBuilder.signDouble());
        requestParams.setTp(token);
        requestParams.putSystemType();
        requestParams.putImei();
        // A null or empty returnUrl leaves out the return parameter.
        if(!TextUtils.isEmpty(returnUrl)) requestParams.putParam("return", returnUrl);
    }

    @Override
    protected String getVersion() {
        return "2";
    }

}
