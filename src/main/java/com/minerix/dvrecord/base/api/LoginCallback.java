/*
 * Handles the login reply. After the base class parses the response into LoginResponseInfo,
 * parseData saves it to AppPrefs, replacing the stored login info.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.RequestCallback;
import com.minerix.dvrecord.base.net.ApiRequest;
import com.minerix.dvrecord.base.net.Parser;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;

// 登录回调，保存登录信息
final class LoginCallback extends ApiRequest<LoginResponseInfo> {

    LoginCallback(String signKey, Parser<LoginResponseInfo> parser, RequestCallback<LoginResponseInfo> callback) {
        super(signKey, parser, callback);
    }

    @Override
    protected void parseData() {
        super.parseData();
        AppPrefs.setLoginInfo(getResult());
    }
}
