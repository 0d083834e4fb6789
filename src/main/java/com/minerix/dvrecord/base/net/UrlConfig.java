package com.minerix.dvrecord.base.net;

import com.minerix.dvrecord.core.util.PrefsUtils;

public class UrlConfig {

    public static void toggleEnv() {
        PrefsUtils.putBoolean2("isFormalUrl", !isFormalEnv());
    }

    public static boolean isFormalEnv() {
        return PrefsUtils.getBoolean2("isFormalUrl", true);
    }

    public static String getAllUserUrl() {
        String baseUrl = isFormalEnv() ? "http://users.prod.example:30038" : "http://users.test.example:30038";
        baseUrl += "/api/alluser/";
        return baseUrl;
    }

    public static String getApiH5Url() {
        String baseUrl = isFormalEnv() ? "http://h5.prod.example:30036" : "http://h5.test.example:30036";
        baseUrl += "/api/apph5/";
        return baseUrl;
    }
}
