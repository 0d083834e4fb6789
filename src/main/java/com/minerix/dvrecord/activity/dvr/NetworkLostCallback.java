package com.minerix.dvrecord.activity.dvr;

import com.xt.common.ThreadUtils;
import com.xt.common.ThrottledAction;

/**
 * Invoked by ThrottledAction; its only work is queuing WifiStopTask through ThreadUtils.execute.
 */
class NetworkLostCallback implements ThrottledAction.ThrottleCallback {
  final RtspNetworkChangeListener owner;

  NetworkLostCallback(RtspNetworkChangeListener listener) {
    this.owner = listener;
  }

  @Override
  public void run() {
    ThreadUtils.execute(new WifiStopTask(this));
  }
}
