/*
 * Runnable that brings the Wi-Fi list screen in line with the radio state that WifiManager
 * reports, so it must run on the main thread where views may be touched.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.xt.wifi.AppCommonWifiUtils;

class WifiStateUpdater implements Runnable {
    final WifiListActivity activity;

    WifiStateUpdater(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean enabled = AppCommonWifiUtils.getWifiManager().isWifiEnabled();
        // The switch is marked selected when Wi-Fi is on.
        activity.wlanSwitch.setSelected(enabled);
        // When Wi-Fi is off, pending connection work is cancelled and the scan list is emptied and
        // redrawn, so no stale networks remain listed.
        if (!enabled) {
            activity.dismissLoading();
            activity.connectionHelper.cancel();
            activity.deviceListHeader.setVisibility(View.GONE);
            // The animation is cancelled and also detached from the icon, so it stops and is not
            // left attached.
            activity.loadingAnimation.cancel();
            activity.loadingIcon.clearAnimation();
            activity.scanResults.clear();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.deviceListHeader.setVisibility(View.VISIBLE);
            // When Wi-Fi is on, the header is shown and the same animation restarts as a scanning
            // indicator.
            activity.loadingIcon.startAnimation(activity.loadingAnimation);
        }
    }
}
