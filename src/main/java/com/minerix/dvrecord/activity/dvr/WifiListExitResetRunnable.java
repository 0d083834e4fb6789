/*
 * Clears the Wi-Fi list screen's exitPending flag if that activity is still alive; running it
 * after the activity is gone changes nothing.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

class WifiListExitResetRunnable implements Runnable {
    final WifiListActivity activity;

    WifiListExitResetRunnable(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(activity)) {
            activity.exitPending = false;
        }
    }
}
