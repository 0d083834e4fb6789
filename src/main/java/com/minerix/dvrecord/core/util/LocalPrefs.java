/*
 * Static string and boolean access to one private SharedPreferences file, which is fetched through
 * Utils.getApp() on every call.
 */
package com.minerix.dvrecord.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class LocalPrefs {
    private static SharedPreferences getPrefs() {
        return Utils.getApp().getSharedPreferences("motorcycleAppOfMineRix", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return getPrefs().getString(key, def);
    }

    /**
     * commit writes synchronously and returns whether the write succeeded, and each put method
     * passes that result on.
     */
    public static boolean putString(String key, String val) {
        return getPrefs().edit().putString(key, val).commit();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getPrefs().getBoolean(key, def);
    }

    public static boolean putBoolean(String key, boolean val) {
        return getPrefs().edit().putBoolean(key, val).commit();
    }
}
