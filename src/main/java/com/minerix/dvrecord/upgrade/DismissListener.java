/*
 * A dismiss listener tied to the presenter whose onDismiss does nothing when a dialog closes.
 */
package com.minerix.dvrecord.upgrade;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final UpgradePresenter owner;

    DismissListener(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface di) {
    }
}
