/*
 * Returns the app's name and version name from blankj's AppUtils unchanged.
 */
package com.xt.common;

import com.blankj.utilcode.util.AppUtils;

public class AppLabelUtils {

    public static String getAppName() {
        return AppUtils.getAppName();
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }
}
