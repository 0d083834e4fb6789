/*
 * Chooses the server roots for requests from an environment flag kept in LocalPrefs, which
 * defaults to the formal environment.
 */
package com.minerix.dvrecord.base.net;

import com.minerix.dvrecord.core.util.LocalPrefs;

public class UrlConfig {

    /**
     * Flips the stored flag. RequestParams.getSignSalt reads the same flag, so host and encryption
     * salt switch together.
     */
    public static void toggleEnv() {
        LocalPrefs.putBoolean("isFormalUrl", !isFormalEnv());
    }

    public static boolean isFormalEnv() {
        return LocalPrefs.getBoolean("isFormalUrl", true);
    }

    public static String getAllUserUrl() {
        // The setting "cloud.base.url" points both bases at another server (the stand-in on this machine).
        String baseUrl = System.getProperty("cloud.base.url", isFormalEnv() ? "http://users.prod.example:30038" : "http://users.test.example:30038");
        // The API path is appended after the chosen base, so an override supplies only the part
        // before it.
        baseUrl += "/api/alluser/";
        return baseUrl;
    }

    public static String getApiH5Url() {
        String baseUrl = System.getProperty("cloud.base.url", isFormalEnv() ? "http://h5.prod.example:30036" : "http://h5.test.example:30036");
        baseUrl += "/api/apph5/";
        return baseUrl;
    }
}
