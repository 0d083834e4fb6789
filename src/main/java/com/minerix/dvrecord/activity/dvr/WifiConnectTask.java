/*
 * Asks AppCommonWifiUtils to join the controller's scanResult network, using its wifiManager and
 * ssid. WifiRetryConnectTask hands this task to ThreadUtils.execute.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.wifi.AppCommonWifiUtils;

class WifiConnectTask implements Runnable {
    final WifiRetryConnectTask owner;

    WifiConnectTask(WifiRetryConnectTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppCommonWifiUtils.connectToNetwork(owner.owner.controller.wifiManager, owner.owner.controller.scanResult, owner.owner.controller.ssid);
    }
}
