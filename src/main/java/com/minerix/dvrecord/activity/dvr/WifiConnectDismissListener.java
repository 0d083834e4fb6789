/*
 * Stops the controller's connection timer whenever its dialog is dismissed, including dismissals
 * made by the controller itself.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.DialogInterface;

class WifiConnectDismissListener implements DialogInterface.OnDismissListener {
    final WifiConnectController controller;

    WifiConnectDismissListener(WifiConnectController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.cancel();
    }
}
