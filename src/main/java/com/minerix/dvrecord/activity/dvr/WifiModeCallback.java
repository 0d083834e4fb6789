/*
 * Connection listener owned by a ConnectRetryTask that records the outcome of a connection attempt
 * in DataService and reaches the activity through owner.owner.activity. Failure only marks the
 * service disconnected and clears the activity's initialized flag. Success also starts the
 * application timer, shows the Wi-Fi-mode toast and posts an RtspReconnectRunnable to the main
 * thread.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.data.DataService;
import com.xt.common.DisplayUtils;
import com.xt.common.ThreadUtils;

class WifiModeCallback extends DataService.ConnectionListener {
    final ConnectRetryTask owner;

    WifiModeCallback(ConnectRetryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        DataService.setConnected(false);
        owner.owner.activity.initialized = false;
    }

    @Override
    public void onSuccess() {
        DataService.setConnected(true);
        MyApplication.getInstance().startTimer();
        // The initialized flag is cleared on success as well as on failure.
        owner.owner.activity.initialized = false;
        DisplayUtils.showToastRes(R.string.steel_mate_recorder_wifi_mode_is_on);
        ThreadUtils.runOnMain(new RtspReconnectRunnable(this));
    }
}
