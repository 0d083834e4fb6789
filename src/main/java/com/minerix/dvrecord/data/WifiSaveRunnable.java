/*
 * Reads the device's Wi-Fi settings through DataService.getSsid and saves the phone's current SSID
 * with the device's passphrase into AppPrefs. It does nothing when either connection check fails
 * or no reply is parsed.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.SsidXmlBean;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.xt.wifi.AppCommonWifiUtils;

import socket.client.core.SocketClient;

class WifiSaveRunnable implements Runnable {
    final DataService device;

    WifiSaveRunnable(DataService device) {
        this.device = device;
    }

    @Override
    public void run() {
        // 已经不是已经接上设备的状态就不需要往下走了，直接返回
        if (!DataService.isConnected() || !SocketClient.getInstance().isConnected()) return;

        SsidXmlBean ssidXmlBean = DataService.getSsid();
        if (ssidXmlBean == null) return;

        // The stored SSID is the phone's current network, not one read from the device's reply.
        AppPrefs.setDvrSsid(AppCommonWifiUtils.getCurrentSsid());
        AppPrefs.setDvrPhrase(ssidXmlBean.getPassphrase());
    }
}
