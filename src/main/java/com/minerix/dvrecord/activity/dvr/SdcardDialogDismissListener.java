/*
 * Whenever the activity's dialog closes, by any path, calls the activity's disposeFormat.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.DialogInterface;

class SdcardDialogDismissListener implements DialogInterface.OnDismissListener {
    final SdcardInfoNewActivity activity;

    SdcardDialogDismissListener(SdcardInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.disposeFormat();
    }
}
