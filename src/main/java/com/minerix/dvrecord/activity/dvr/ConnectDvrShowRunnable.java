/*
 * Used by a WifiStopTask to bring the connect screen forward. If that screen is already the top
 * activity, only its loading indicator is hidden; otherwise launchIfNotRunning is called with the
 * top activity.
 */
package com.minerix.dvrecord.activity.dvr;

import android.app.Activity;

import com.xt.common.AppCommonContextUtils;

class ConnectDvrShowRunnable implements Runnable {
    final WifiStopTask outer;

    ConnectDvrShowRunnable(WifiStopTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Activity top = AppCommonContextUtils.getTopActivity();
        if (top instanceof ConnectDvrActivity) {
            ((ConnectDvrActivity) top).hideLoading();
        } else {
            ConnectDvrActivity.launchIfNotRunning(top);
        }
    }
}
