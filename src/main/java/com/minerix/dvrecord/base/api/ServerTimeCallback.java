/*
 * Handles the server-time reply. onDataParsed reads the result as milliseconds and stores server
 * time minus local time in AppPrefs as the clock offset.
 */
package com.minerix.dvrecord.base.api;

import com.minerix.dvrecord.base.net.PlainRequest;
import com.minerix.dvrecord.base.net.Parser;
import com.minerix.dvrecord.core.prefs.AppPrefs;

/**
 * 返回服务器时间
 */

final  class ServerTimeCallback extends PlainRequest<String> {

    ServerTimeCallback(Parser<String> parser) {
        super(parser);
    }

    @Override
    protected void onDataParsed() {
        // Long.parseLong throws NumberFormatException on a reply that is not a number. Example: a
        // server value of 1000500 and a local value of 1000000 store an offset of 500.
        long serverTime = Long.parseLong(getResult());
        AppPrefs.setTimeDifference(serverTime - System.currentTimeMillis());
    }

    @Override
    public void onError(Exception e, int id) {
        super.onError(e, id);
    }

    @Override
    public void onSuccess(String string, int id) {
        super.onSuccess(string, id);
    }
}
