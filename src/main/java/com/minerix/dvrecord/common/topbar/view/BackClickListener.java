/*
 * Holds the top bar that created it, and is set by that bar's constructor as the back icon's first
 * click listener.
 */
package com.minerix.dvrecord.common.topbar.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyTopBar topBar;

    BackClickListener(MyTopBar bar) {
        topBar = bar;
    }

    public void onClick(View v) {
    }
}
