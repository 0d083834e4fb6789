/*
 * Reports whether a usable network connection exists, using the system connectivity service
 * through the application context.
 */
package com.xt.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) AppCommonContextUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network the info is null, and that is reported as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

}
