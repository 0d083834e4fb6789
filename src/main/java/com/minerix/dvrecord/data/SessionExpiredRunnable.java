package com.minerix.dvrecord.data;

import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.xt.common.AppCommonContextUtils;

/**
 * Brings back the connect screen after the device's session has expired.
 */
final class SessionExpiredRunnable implements Runnable {
    @Override
    public void run() {
        if (AppCommonContextUtils.getTopActivity() != null) {
            ConnectDvrActivity.launchIfNotRunning(AppCommonContextUtils.getTopActivity());
        }
    }
}
