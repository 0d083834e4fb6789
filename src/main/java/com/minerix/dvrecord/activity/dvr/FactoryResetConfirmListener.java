/*
 * When the view it is attached to is clicked, sends the factory-reset request and stores the
 * returned value in the activity's resetDisposable. FactoryResetCallback later reads this
 * listener's activity and dialog fields.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.dialog2.MessageDialog;

class FactoryResetConfirmListener implements View.OnClickListener {
    final FactoryResetActivity activity;
    final MessageDialog dialog;

    FactoryResetConfirmListener(FactoryResetActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetDisposable = DataService.factoryReset(new FactoryResetCallback(this));
    }
}
