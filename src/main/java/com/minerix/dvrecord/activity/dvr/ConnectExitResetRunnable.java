/*
 * Clears the connect screen's exitPending flag, but only while that activity is still alive, so
 * running it after the activity has gone changes nothing.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

class ConnectExitResetRunnable implements Runnable {
    final  ConnectDvrActivity activity;

    ConnectExitResetRunnable(ConnectDvrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(activity)) {
            activity.exitPending = false;
        }
    }
}
