/*
 * Login reply handler. A reply with an index_URL field keeps that URL and skips payload parsing.
 * Otherwise the decrypted login info is parsed and saved to preferences.
 */
package com.minerix.dvrecord.base.net;

import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.core.util.JsonUtils;

/**
 * 用户登录
 */
public class LoginRequest extends ApiRequest<LoginResponseInfo> {

    private String loginMessage;
    private String returnValue;
    private String indexUrl;


    /**
     * The sign key also serves as the decryption key passed to ApiRequest.
     */
    public LoginRequest(String signKey) {
        super(signKey, ClassParser.of(LoginResponseInfo.class));
    }


    @Override
    protected void parseJson(String json) {
        returnValue = JsonUtils.getField(json, "return", String.class);
        super.parseJson(json);
    }

    @Override
    protected void parseData() {
        // The field is looked up in the whole response text, not the decoded data. On this branch
        // result stays unset and nothing is saved.
        if (JsonUtils.hasField(responseText, "index_URL")) {
            indexUrl = JsonUtils.getField(responseText, "index_URL", String.class);
            loginMessage = "\u8bf7\u7ed1\u5b9a\u624b\u673a\u53f7";
        } else {
            super.parseData();
            AppPrefs.setLoginInfo(getResult());
            loginMessage = "\u767b\u5f55\u6210\u529f";
        }
    }

    public String getMessage() {
        return loginMessage;
    }


    public String getReturnValue() {
        return returnValue;
    }

}
