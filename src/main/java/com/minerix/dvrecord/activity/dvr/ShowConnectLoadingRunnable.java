/*
 * Used by a ConnectCheckTask to show the connect loading indicator, but only while the task's
 * activity is still alive.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

class ShowConnectLoadingRunnable implements Runnable {
    final  ConnectCheckTask parent;

    ShowConnectLoadingRunnable(ConnectCheckTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(parent.activity)) {
            parent.activity.showLoading();
        }
    }
}
