package com.minerix.dvrecord.activity.dvr;

import android.view.View;

/**
 * Any click opens the connection help, whichever view was clicked.
 */
class WifiRefreshClickListener implements View.OnClickListener {
    final WifiListActivity activity;

    WifiRefreshClickListener(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openConnectionHelp();
    }
}
