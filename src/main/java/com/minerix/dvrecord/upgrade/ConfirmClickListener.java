/*
 * Handles a message dialog's confirm button: it removes the dialog from the presenter's tracked
 * dialogs, dismisses it, then asks the presenter to start an upgrade with true.
 */
package com.minerix.dvrecord.upgrade;

import android.view.View;

import com.minerix.dvrecord.dialog2.MessageDialog;

class ConfirmClickListener implements View.OnClickListener {
    final UpgradePresenter owner;
    final MessageDialog dialog;

    ConfirmClickListener(UpgradePresenter owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialogs.remove(dialog);
        dialog.dismiss();

        owner.startUpgrade(true);//设备升级
    }
}
