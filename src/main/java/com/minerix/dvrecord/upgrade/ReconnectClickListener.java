/*
 * Click handler for a reconnect dialog. It drops the dialog from the presenter's tracked list and
 * dismisses it, then disconnects the current Wi-Fi network if DataService reports a connection.
 * After 1000 ms it runs ConnectDvrRunnable on the presenter's handler.
 */
package com.minerix.dvrecord.upgrade;

import android.view.View;

import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.xt.wifi.AppCommonWifiUtils;

class ReconnectClickListener implements View.OnClickListener {
    final UpgradePresenter owner;
    final MessageDialog dialog;

    ReconnectClickListener(UpgradePresenter owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialogs.remove(dialog);
        dialog.dismiss();

        if (DataService.isConnected()) {
            AppCommonWifiUtils.disconnectNetwork(AppCommonWifiUtils.getCurrentSsid());
        }
        owner.handler.postDelayed(new ConnectDvrRunnable(this), 1000L);
    }
}
