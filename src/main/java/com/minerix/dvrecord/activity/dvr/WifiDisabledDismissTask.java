/*
 * Closes the controller's dialog. WifiConnectCallback posts it to the main thread when it finds
 * Wi-Fi switched off.
 */
package com.minerix.dvrecord.activity.dvr;

class WifiDisabledDismissTask implements Runnable {
    final WifiConnectCallback owner;

    WifiDisabledDismissTask(WifiConnectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.controller.dismissDialog();
    }
}
