/*
 * Handles the reply to a password change. After the base class parses the response, parseData
 * copies the returned userid and powerkey into the stored login info.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.RequestCallback;
import com.minerix.dvrecord.base.net.ApiRequest;
import com.minerix.dvrecord.base.net.Parser;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.core.util.JsonUtils;

/**
 * 修改密码回调，更新本地登录信息
 */

final class ChangePowerKeyCallback extends ApiRequest<Object> {

    ChangePowerKeyCallback(String signKey, Parser<Object> parser, RequestCallback<Object> callback) {
        super(signKey, parser, callback);
    }

    @Override
    protected void parseData() {
        super.parseData();
        // The result is an untyped Object, so it is turned back into JSON to read the two fields
        // by name.
        String resultJson = JsonUtils.toJson(getResult());
        String userid = JsonUtils.getString(resultJson, "userid");
        String powerkey = JsonUtils.getString(resultJson, "powerkey");
        // The stored record is read, changed and written back, so its other login fields are kept.
        LoginResponseInfo loginResponseInfo = AppPrefs.getLoginInfo();
        loginResponseInfo.setUserid(userid);
        loginResponseInfo.setPowerkey(powerkey);
        AppPrefs.setLoginInfo(loginResponseInfo);
    }
}
