/*
 * Handles a message dialog's cancel button: it removes the dialog from the presenter's tracked
 * dialogs, then dismisses it, and does nothing else.
 */
package com.minerix.dvrecord.upgrade;

import android.view.View;

import com.minerix.dvrecord.dialog2.MessageDialog;

class CancelClickListener implements View.OnClickListener {
    final UpgradePresenter owner;
    final MessageDialog dialog;

    CancelClickListener(UpgradePresenter owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialogs.remove(dialog);
        dialog.dismiss();
    }
}
