package com.minerix.dvrecord.activity.dvr;

import android.content.DialogInterface;

/**
 * Stops the connect timer whenever the dialog goes away, by any path.
 */
class WifiDialogDismissListener2 implements DialogInterface.OnDismissListener {
    final WifiConnectController controller;

    WifiDialogDismissListener2(WifiConnectController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.cancel();
    }
}
