package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.data.DataService;

class ConnectRetryTask implements Runnable {
  final ConnectCheckTask owner;

  ConnectRetryTask(ConnectCheckTask checkTask) {
    this.owner = checkTask;
  }

  @Override
  public void run() {
    // If the phone is on the device's Wi-Fi, the device check reports to the Wi-Fi mode callback; keep
    // the connecting flag set.
    if (DataService.isWifiConnected()) {
      DataService.checkConnection(new WifiModeCallback(this));
      return;
    }
    // On failure, clearing connecting lets the next ConnectCheckTask start a fresh attempt.
    DataService.setConnected(false);
    this.owner.activity.connecting = false;
  }
}
