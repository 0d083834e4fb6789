/*
 * Main-thread step of each retry tick. While the activity is alive, it makes sure the dialog is
 * showing and starts WifiConnectTask through ThreadUtils.execute. Once the activity is gone, it
 * stops the timer instead.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;
import com.xt.common.ThreadUtils;

class WifiRetryConnectTask implements Runnable {
    final WifiConnectCallback owner;

    WifiRetryConnectTask(WifiConnectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(owner.controller.activity)) {
            owner.controller.showDialog();
            ThreadUtils.execute(new WifiConnectTask(this));
        } else {
            owner.controller.cancel();
        }
    }
}
