/*
 * Runnable that shows its message as a short toast through ToastUtils; the activity reference is
 * kept but not read in run().
 */
package com.minerix.dvrecord.activity.dvr;

import com.blankj.utilcode.util.ToastUtils;

class DvrSettingToastRunnable implements Runnable {

    final DvrSettingViewActivity activity;

    final String message;

    DvrSettingToastRunnable(DvrSettingViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showShort(this.message);
    }

}
