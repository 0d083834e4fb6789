/*
 * Dismisses the activity's dialog, but only while it is showing. It then clears the field, so a
 * later run does nothing.
 */
package com.minerix.dvrecord.activity.dvr;

class DismissSdcardDialogTask implements Runnable {
    final SdcardInfoNewActivity activity;

    DismissSdcardDialogTask(SdcardInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
            activity.dialog = null;
        }
    }
}
