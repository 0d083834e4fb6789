/*
 * When run, hides the loading indicator on ConnectDvrActivity if that activity is on top, and
 * otherwise does nothing.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.xt.common.AppCommonContextUtils;

final class ConnectActivityRefresher implements Runnable {
    @Override
    public void run() {
        if (AppCommonContextUtils.getTopActivity() instanceof ConnectDvrActivity) {
            ((ConnectDvrActivity) AppCommonContextUtils.getTopActivity()).hideLoading();
        }
    }
}
