/*
 * Runs on DataService's handler each time a connect check is requested. When the device is already
 * connected, it starts the application timer and opens the live view if the screen is still alive.
 * Otherwise, unless an attempt is already pending, it marks the activity as connecting, shows the
 * loading dialog on the main thread and schedules ConnectRetryTask two seconds later.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.data.DataService;
import com.xt.common.AppCommonContextUtils;
import com.xt.common.ThreadUtils;

class ConnectCheckTask implements Runnable {
  final ConnectDvrActivity activity;

  ConnectCheckTask(ConnectDvrActivity connectActivity) {
    this.activity = connectActivity;
  }

  @Override
  public void run() {
    if (DataService.isConnected()) {
      MyApplication.getInstance().startTimer();
      if (AppCommonContextUtils.isActivityAlive(this.activity))
        RtspPlayActivity.start(this.activity, true);
      return;
    }
    // The connecting flag keeps a second check from stacking another retry. ConnectRetryTask
    // clears the flag when the phone is not on Wi-Fi.
    if (this.activity.connecting) {
      return;
    }
    this.activity.connecting = true;
    ThreadUtils.runOnMain(new ShowConnectLoadingRunnable(this));
    DataService.getHandler().postDelayed(new ConnectRetryTask(this), 2000L);
  }
}
