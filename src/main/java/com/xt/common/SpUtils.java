/*
 * Stores and reads strings and longs in one private SharedPreferences file of the application
 * context, which is looked up again on each call.
 */
package com.xt.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static final String PREFS_NAME = "s";

    private static SharedPreferences getPrefs() {
        return AppCommonContextUtils.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Uses commit, so the write finishes on the calling thread and the return value tells whether
     * it was saved.
     */
    public static boolean putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor edit = prefs.edit()
                .putString(key, value);
        return edit.commit();
    }

    public static String getString(String key, String defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(key, defValue);
    }

    public static boolean putLong(String key, long value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        return edit.commit();
    }

    /**
     * Returns defValue when the key is missing; reading with getLong a key that was stored as a
     * string throws ClassCastException.
     */
    public static long getLong(String key, long defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getLong(key, defValue);
    }

}
