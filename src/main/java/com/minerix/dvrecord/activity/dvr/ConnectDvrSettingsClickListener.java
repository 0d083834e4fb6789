/*
 * Click handler for the connect screen: a tap on the activity's connect button opens the system
 * Wi-Fi settings screen, and clicks from any other view do nothing.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class ConnectDvrSettingsClickListener implements View.OnClickListener {
    final ConnectDvrActivity activity;

    ConnectDvrSettingsClickListener(ConnectDvrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.connectButton) {
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
