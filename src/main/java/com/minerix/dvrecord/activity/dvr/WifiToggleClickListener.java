/*
 * Click handler that turns Wi-Fi on or off, the opposite of its current state, when the list
 * screen's WLAN switch is tapped; other views are ignored.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.xt.wifi.AppCommonWifiUtils;

class WifiToggleClickListener implements View.OnClickListener {
    final WifiListActivity activity;

    WifiToggleClickListener(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.wlanSwitch) {
            AppCommonWifiUtils.setWifiEnabled(!AppCommonWifiUtils.getWifiManager().isWifiEnabled());
        }
    }
}
