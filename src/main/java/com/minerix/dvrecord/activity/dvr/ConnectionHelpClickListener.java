/*
 * Click handler for the Wi-Fi list screen that forwards any click, from whatever view, to the
 * activity's openConnectionHelp.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

class ConnectionHelpClickListener implements View.OnClickListener {
    final WifiListActivity activity;

    ConnectionHelpClickListener(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openConnectionHelp();
    }
}
