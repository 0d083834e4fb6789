/*
 * Handles each tick of WifiConnectController's repeating timer. Each tick checks that Wi-Fi is
 * still on. It then calls onConnected once DataService reports a connection, or posts another
 * connection attempt to the main thread. When the repeats run out, onFinish closes the dialog,
 * shows a success or failure toast and acts on the result.
 */
package com.minerix.dvrecord.activity.dvr;

import android.net.wifi.WifiConfiguration;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.data.DataService;
import com.xt.common.CountdownTimer;
import com.xt.common.DisplayUtils;
import com.xt.common.ThreadUtils;
import com.xt.wifi.AppCommonWifiUtils;

class WifiConnectCallback implements CountdownTimer.TickListener {
    final WifiConnectController controller;

    WifiConnectCallback(WifiConnectController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinish() {
        // The dialog is closed in both outcomes, and this happens before the result is checked.
        ThreadUtils.runOnMain(new ConnectResultDismissTask(this));
        if (DataService.isConnected()) {
            DisplayUtils.showToastRes(R.string.connection_succeeded);
            controller.onConnected();
        } else {
            DisplayUtils.showToastRes(R.string.Connection_failed);

            // On failure the scan result goes back to the controller's onWifiFound.
            controller.onWifiFound(controller.scanResult);

            // A scanResult that is null throws here, so the controller must have set it before the
            // timer finishes.
            WifiConfiguration configuration = AppCommonWifiUtils.getConfiguredNetwork(controller.scanResult.SSID);
            if (configuration != null) {
                // Forget network connection
                if (!AppCommonWifiUtils.getWifiManager().removeNetwork(configuration.networkId)) {
                    AppPrefs.setDvrSsid("");
                    AppPrefs.setDvrPhrase("");
                }
            }
        }
    }

    @Override
    public void onTick() {
        // If Wi-Fi has been switched off, the attempt stops at once and the dialog closes without
        // a toast.
        if (!AppCommonWifiUtils.getWifiManager().isWifiEnabled()) {
            controller.cancel();
            ThreadUtils.runOnMain(new WifiDisabledDismissTask(this));
        } else {
            if (DataService.isConnected()) {
                // The timer is cancelled before onConnected, so no further tick tries to connect
                // again.
                controller.timeoutTimer.cancel();
                controller.onConnected();
            } else {
                ThreadUtils.runOnMain(new WifiRetryConnectTask(this));
            }
        }
    }
}
