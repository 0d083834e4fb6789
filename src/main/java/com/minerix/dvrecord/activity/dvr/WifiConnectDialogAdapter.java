/*
 * Wi-Fi connect controller for the list screen. The total count, dialog and activity go to the
 * base class, and both the found-network and connected callbacks are left empty.
 */
package com.minerix.dvrecord.activity.dvr;

import android.app.Activity;
import android.net.wifi.ScanResult;

import com.minerix.dvrecord.view.dialog.BaseDialog;

class WifiConnectDialogAdapter extends WifiConnectController {
    final WifiListActivity listActivity;

    WifiConnectDialogAdapter(WifiListActivity listActivity, int totalCount, BaseDialog dialog, Activity activity) {
        super(totalCount, dialog, activity);
        this.listActivity = listActivity;
    }

    @Override
    public void onWifiFound(ScanResult result) {
        // do nothing
    }

    @Override
    protected void onConnected() {
        // do nothing
    }
}
