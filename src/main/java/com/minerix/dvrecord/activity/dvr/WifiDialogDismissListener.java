/*
 * Disposes the Wi-Fi password dialog's pending request whenever that dialog is dismissed, whether
 * by WifiPasswordCallback on success or by the user.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.DialogInterface;

class WifiDialogDismissListener implements DialogInterface.OnDismissListener {
    final WifiPasswordDialog dialog;

    WifiDialogDismissListener(WifiPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The field stays null until shouldIntercept sends a request, and an already disposed
        // request is left alone.
        if (this.dialog.requestDisposable != null && !this.dialog.requestDisposable.isDisposed()) {
            this.dialog.requestDisposable.dispose();
        }
    }
}
