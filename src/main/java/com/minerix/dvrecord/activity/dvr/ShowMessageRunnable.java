/*
 * Carries a message for the RTSP play screen and shows it as a toast through DisplayUtils when
 * run.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.DisplayUtils;

class ShowMessageRunnable implements Runnable {

    final  String message;
    final  RtspPlayActivity activity;

    ShowMessageRunnable(RtspPlayActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        DisplayUtils.showToast(message);
    }
}
