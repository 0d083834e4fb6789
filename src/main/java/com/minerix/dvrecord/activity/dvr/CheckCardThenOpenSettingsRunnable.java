/*
 * Runs the prompting card check, calls postTimeUpdate(500) only when the card reads as normal,
 * then always opens settings 500 ms later through the main handler.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.ThreadUtils;

class CheckCardThenOpenSettingsRunnable implements Runnable {
    final RtspClickListener clickHandler;

    CheckCardThenOpenSettingsRunnable(RtspClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void run() {
        if (!clickHandler.activity.checkTfCard(true)) {
            clickHandler.activity.postTimeUpdate(500);
        }
        ThreadUtils.getMainHandler().postDelayed(new OpenSettingsRunnable(this), 500);
    }
}
