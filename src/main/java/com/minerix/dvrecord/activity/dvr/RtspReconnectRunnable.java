/*
 * If the activity reached through outer.owner.owner is still alive, this hides its loading
 * indicator. If the device is still connected, it then opens the RTSP player from the top
 * activity.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.data.DataService;
import com.xt.common.AppCommonContextUtils;

class RtspReconnectRunnable implements Runnable {
    final  WifiModeCallback outer;

    RtspReconnectRunnable(WifiModeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(outer.owner.owner.activity)) {
            outer.owner.owner.activity.hideLoading();
            // 确认当前wifi仍然是连接状态
            if (DataService.isConnected()) {
                RtspPlayActivity.start(AppCommonContextUtils.getTopActivity(), true);
            }
        }
    }
}
