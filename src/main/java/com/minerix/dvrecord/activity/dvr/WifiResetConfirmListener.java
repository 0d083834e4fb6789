/*
 * Confirms the Wi-Fi prompt: it always closes the dialog, and only when a current SSID is reported
 * does it turn off the phone's Wi-Fi and finish the settings activity.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.minerix.dvrecord.dialog2.MessageDialog;
import com.xt.wifi.AppCommonWifiUtils;

class WifiResetConfirmListener implements View.OnClickListener {
    final DvrSettingActivity activity;
    final MessageDialog dialog;

    WifiResetConfirmListener(DvrSettingActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String ssid = AppCommonWifiUtils.getCurrentSsid();
        // A null SSID leaves Wi-Fi and the activity as they are; only the dialog closes.
        if (ssid != null) {
            // The boolean result of disableWifi is not checked, so the activity finishes either
            // way.
            AppCommonWifiUtils.disableWifi(AppCommonWifiUtils.getWifiManager());
            activity.finish();
        }
    }
}
