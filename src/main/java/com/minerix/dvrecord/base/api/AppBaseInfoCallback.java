/*
 * Handles the reply to the app base-info query. Once the parser has produced an AppBaseInfo,
 * onDataParsed writes it into AppPrefs, so later code reads the settings from storage.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.ApiRequest;
import com.minerix.dvrecord.base.net.Parser;
import com.minerix.dvrecord.bean.AppBaseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;

/**
 * AppBaseInfoRequest 回调
 */
final class AppBaseInfoCallback extends ApiRequest<AppBaseInfo> {

    AppBaseInfoCallback(String signKey, Parser<AppBaseInfo> parser) {
        super(signKey, parser);
    }

    @Override
    protected void onDataParsed() {
        // 存储起来
        AppPrefs.setAppBaseInfo(getResult());
    }
}
