/*
 * Clears the activity's exitPending flag, but only if the activity is still alive. This ends the
 * window in which a second back press exits.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

class ExitResetRunnable implements Runnable {
    final RtspPlayActivity activity;

    ExitResetRunnable(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(activity)) {
            activity.exitPending = false;
        }
    }
}
