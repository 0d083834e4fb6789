/*
 * Runnable that tears down the device session once the data service reports it is no longer
 * connected.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.data.DataService;
import com.xt.common.ThreadUtils;

import core.device.session.SessionManager;

class WifiStopTask implements Runnable {

  final NetworkLostCallback owner;

  WifiStopTask(NetworkLostCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Nothing happens while still connected. Otherwise the socket client, the poll task and the
    // sessions are cleared in turn, and only then is the UI update posted to the main thread.
    if (!DataService.isConnected()) {
      DataService.setConnected(false);
      socket.client.core.SocketClient.getInstance().close();
      MyApplication.getInstance().getDataService().getPollTask().cancel();
      SessionManager.getInstance().clear();
      ThreadUtils.runOnMain(new ConnectDvrShowRunnable(this));
    }
  }

}
