/*
 * Turns any tap on the view it is attached to into the activity's factory reset confirmation
 * dialog.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

class FactoryResetClickListener implements View.OnClickListener {
    final FactoryResetActivity activity;

    FactoryResetClickListener(FactoryResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showResetConfirmDialog();
    }
}
