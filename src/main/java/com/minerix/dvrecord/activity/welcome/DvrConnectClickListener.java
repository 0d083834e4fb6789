/*
 * Handles OK on the server error dialog. It closes the dialog and opens the DVR connect screen
 * through the activity held by the ServerErrorRunnable that built the dialog, and does not finish
 * the welcome screen.
 */
package com.minerix.dvrecord.activity.welcome;

import android.view.View;

import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.minerix.dvrecord.dialog2.MessageDialog;

class DvrConnectClickListener implements View.OnClickListener {

    final ServerErrorRunnable owner;

    final MessageDialog dialog;

    DvrConnectClickListener(ServerErrorRunnable owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ConnectDvrActivity.launchIfNotRunning(owner.activity);
    }
}
