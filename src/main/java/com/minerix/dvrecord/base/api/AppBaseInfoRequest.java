/*
 * Builds the signed request for the app base-info query, which DvRecordApi sends as type "15". The
 * text to sign is a fixed "143" followed by the timestamp token. fillParams sends the double
 * signature as the check key and the same token as tp, together with system type, IMEI, OS
 * release, the stored device serial and the app version name.
 */
package com.minerix.dvrecord.base.api;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.minerix.dvrecord.base.net.AllUserRequest;
import com.minerix.dvrecord.base.net.RequestParams;
import com.minerix.dvrecord.base.net.SignBuilder;
import com.minerix.dvrecord.core.prefs.AppPrefs;

/**
 * AppBaseInfoRequest
 */

final class AppBaseInfoRequest extends AllUserRequest {

    final String token;

    AppBaseInfoRequest(String type, String token) {
        super(type);
        this.token = token;
    }

    @Override
    protected void appendSignSource(SignBuilder builder) {
        // The fixed "143" is appended before the token, and swapping the two changes the signed
        // text and so the check key.
        builder.appendText("143");
        builder.appendText(token);
    }

    @Override
    protected void fillParams(SignBuilder signBuilder, RequestParams requestParams) {
        requestParams.setCheckKey(signBuilder.signDouble());
        requestParams.putSystemType();
        requestParams.setTp(token);
        requestParams.putImei();
        requestParams.putParam("systemversion", Build.VERSION.RELEASE);
        requestParams.putParam("devsn", AppPrefs.getDeviceSn());
        requestParams.putParam("appversion", AppUtils.getAppVersionName());
    }
}
