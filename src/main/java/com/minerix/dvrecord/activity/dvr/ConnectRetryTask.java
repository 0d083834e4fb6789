package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.data.DataService;

class ConnectRetryTask implements Runnable {
  final ConnectCheckTask owner;

  ConnectRetryTask(ConnectCheckTask checkTask) {
    this.owner = checkTask;
  }

  @Override
  public void run() {
    // If the link came up during the 2-second wait, hand off to the Wi-Fi mode callback and keep
    // the connecting flag set.
    if (DataService.isConnected()) {
      DataService.setWifiModeCallback(new WifiModeCallback(this));
      return;
    }
    // On failure, clearing connecting lets the next ConnectCheckTask start a fresh attempt.
    DataService.setWifiEnabled(false);
    this.owner.activity.connecting = false;
  }
}
