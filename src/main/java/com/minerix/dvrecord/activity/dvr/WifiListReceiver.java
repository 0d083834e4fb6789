/*
 * Broadcast receiver that holds the Wi-Fi list activity it was built for; its receive callback
 * takes no action on any intent.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WifiListReceiver extends BroadcastReceiver {

  final WifiListActivity activity;

  WifiListReceiver(WifiListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
  }

}
