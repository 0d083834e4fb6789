package com.xt.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Holds the application context for the common helpers. The activity stack is the one blankj's
 * Utils tracks once Utils.init has run.
 */
public final class AppCommonContextUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Takes the application from blankj's Utils when init(Context) has not run yet.
     */
    public static void init() {
        if (appContext == null) {
            appContext = Utils.getApp();
        }
    }

    /**
     * Binds again to the running application.
     */
    public static void reset() {
        appContext = Utils.getApp();
    }

    public static Context getAppContext() {
        init();
        return appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Application getApplication() {
        return (Application) getAppContext();
    }

    /**
     * Null when no activity is open.
     */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * False for null and for an activity that is finishing or destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return ActivityUtils.isActivityAlive(activity);
    }

    /**
     * An activity context must still be alive; any other non-null context is valid.
     */
    public static boolean isValidContext(Context context) {
        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        return context != null;
    }
}
