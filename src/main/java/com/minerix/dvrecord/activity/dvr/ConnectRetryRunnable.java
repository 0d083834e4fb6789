/*
 * Runs on the main thread when the connect poll finds Wi-Fi not connected, and hides the connect
 * screen's loading indicator if that screen is alive.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.application.MyApplication;
import com.xt.common.AppCommonContextUtils;

class ConnectRetryRunnable implements Runnable {
    final ConnectPollRunnable parent;

    ConnectRetryRunnable(ConnectPollRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(parent.activity)) {
            parent.activity.hideLoading();
        }
        // The heartbeat start and the call after it run even when the activity is no longer alive.
        MyApplication.getInstance().getDataService().getHeartbeat().start();
        c.c.b.b_2.b().a();
    }
}
