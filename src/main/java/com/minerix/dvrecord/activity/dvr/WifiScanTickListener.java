/*
 * On each countdown tick, posts a WifiScanRunnable to the main thread so that list and adapter
 * changes happen on the UI thread.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.CountdownTimer;
import com.xt.common.ThreadUtils;

class WifiScanTickListener implements CountdownTimer.TickListener {
    final WifiListActivity activity;

    WifiScanTickListener(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick() {
        ThreadUtils.runOnMain(new WifiScanRunnable(this));
    }

    @Override
    public void onFinish() {
    }
}
