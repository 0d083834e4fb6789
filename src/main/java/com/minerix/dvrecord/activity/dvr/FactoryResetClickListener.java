package com.minerix.dvrecord.activity.dvr;

import android.view.View;

/**
 * Any click shows the reset confirmation dialog.
 */
class FactoryResetClickListener implements View.OnClickListener {
    final FactoryResetActivity bind;

    FactoryResetClickListener(FactoryResetActivity bind) {
        this.bind = bind;
    }

    @Override
    public void onClick(View view) {
        bind.showResetConfirmDialog();
    }
}
