package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.data.DataService;
import com.xt.common.ThreadUtils;

import io.reactivex.Observable;

/**
 * Periodic connect check. On the device's Wi-Fi it requests the Wi-Fi network; otherwise it posts the
 * retry to the main thread.
 */
class ConnectPollRunnable implements Runnable {
    final ConnectDvrActivity activity;

    ConnectPollRunnable(ConnectDvrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (DataService.isWifiConnected()) {
            Observable.create(new NetworkRequestSubscriber(this)).subscribe(new RequestConnectConsumer(this), new IgnoreErrorConsumer(this));
        } else {
            ThreadUtils.runOnMain(new ConnectRetryRunnable(this));
        }
        // Reschedules connectCheckTask every 3000 ms in both branches, so polling continues until
        // that callback is removed.
        activity.mHandler.postDelayed(activity.connectCheckTask, 3000);
    }
}
