package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

/**
 * Shows the loading indicator, but only while the connect activity is alive.
 */
class ConnectDvrRefreshRunnable implements Runnable {
    final  ConnectCheckTask parent;

    ConnectDvrRefreshRunnable(ConnectCheckTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(parent.activity)) {
            parent.activity.showLoading();
        }
    }
}
