/*
 * Decides how startup proceeds once permissions are settled. With a network available and no Wi-Fi
 * connection, it restarts the server check with a zeroed retry count; otherwise it shows the
 * server error dialog.
 */
package com.minerix.dvrecord.activity.welcome;

import com.minerix.dvrecord.data.DataService;
import com.xt.common.LoggingRunnable;
import com.xt.common.NetworkUtils;

class StartupCheckTask extends LoggingRunnable {

    final WelcomeActivity activity;

    StartupCheckTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        if (NetworkUtils.isNetworkAvailable() && !DataService.isWifiConnected()) {
            activity.launchFlow.restartRequest();
        } else {
            // 否则提示无法连接服务器
            activity.showServerErrorDialog();
        }
    }
}
