package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

class ExitResetRunnable implements Runnable {
    final RtspPlayActivity bind;

    ExitResetRunnable(RtspPlayActivity bind) {
        this.bind = bind;
    }

    @Override
    public void run() {
        // Clears the double-back flag only while the activity is still alive.
        if (AppCommonContextUtils.isActivityAlive(bind)) {
            bind.exitPending = false;
        }
    }
}
