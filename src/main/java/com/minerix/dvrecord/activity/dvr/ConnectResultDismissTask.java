/*
 * Closes the controller's dialog. WifiConnectCallback posts it to the main thread when its
 * countdown finishes.
 */
package com.minerix.dvrecord.activity.dvr;

class ConnectResultDismissTask implements Runnable {
    final WifiConnectCallback owner;

    ConnectResultDismissTask(WifiConnectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.controller.dismissDialog();
    }
}
