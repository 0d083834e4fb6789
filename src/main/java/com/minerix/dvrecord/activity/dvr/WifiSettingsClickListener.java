/*
 * Click handler for the help screen that opens the system Wi-Fi settings page through
 * Settings.ACTION_WIFI_SETTINGS.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {
  final ConnectionHelpActivity activity;

  WifiSettingsClickListener(ConnectionHelpActivity helpActivity) {
    this.activity = helpActivity;
  }

  @Override
  public void onClick(View view) {
    // Only clicks on the activity's helpButton act; any other view using this listener is ignored.
    if (view == this.activity.helpButton)
      this.activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
  }
}
