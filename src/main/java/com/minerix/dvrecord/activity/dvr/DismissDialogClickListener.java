/*
 * Click handler that dismisses the MessageDialog given at construction, whatever view was clicked.
 * It is paired with a connect screen.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.minerix.dvrecord.dialog2.MessageDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final ConnectDvrActivity activity;
    final MessageDialog dialog;

    DismissDialogClickListener(ConnectDvrActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
