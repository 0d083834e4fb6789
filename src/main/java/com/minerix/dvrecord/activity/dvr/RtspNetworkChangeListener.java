/*
 * Listens for network-change broadcasts on the play screen. While DataService reports no device
 * connection, it passes a NetworkLostCallback to the activity's uiThrottler rather than running
 * that work directly.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Intent;

import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.receiver.NetworkChangeReceiver;

class RtspNetworkChangeListener implements NetworkChangeReceiver.NetworkChangeListener {
  final RtspPlayActivity activity;

  RtspNetworkChangeListener(RtspPlayActivity playActivity) {
    this.activity = playActivity;
  }

  @Override
  public void onNetworkChanged(Intent intent) {
    // Broadcasts that arrive while connected are ignored.
    if (!DataService.isConnected())
      this.activity.uiThrottler.postAction(new NetworkLostCallback(this));
  }
}
