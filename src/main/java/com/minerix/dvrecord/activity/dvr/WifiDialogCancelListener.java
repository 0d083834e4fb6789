/*
 * Stops the controller's connection timer when the user cancels its dialog, for example with the
 * back key.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.DialogInterface;

class WifiDialogCancelListener implements DialogInterface.OnCancelListener {
    final WifiConnectController controller;

    WifiDialogCancelListener(WifiConnectController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.cancel();
    }
}
