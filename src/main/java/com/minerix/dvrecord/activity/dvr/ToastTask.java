/*
 * Wraps a short toast of a fixed message through ToastUtils, so the toast can be posted and shown
 * later.
 */
package com.minerix.dvrecord.activity.dvr;

import com.blankj.utilcode.util.ToastUtils;

class ToastTask implements Runnable {
    final SdcardInfoNewActivity activity;
    final String message;

    ToastTask(SdcardInfoNewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showShort(message);
    }
}
