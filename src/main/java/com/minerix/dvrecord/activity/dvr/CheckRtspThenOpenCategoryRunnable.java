/*
 * Started by RtspClickListener for the video button; it stops when checkTfCard(true) returns true,
 * otherwise requests a time update and opens the video category list 500 ms later.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.ThreadUtils;

class CheckRtspThenOpenCategoryRunnable implements Runnable {
    final RtspClickListener owner;

    CheckRtspThenOpenCategoryRunnable(RtspClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.activity.checkTfCard(true)) {
            return;
        }

        this.owner.activity.postTimeUpdate(500);
        ThreadUtils.getMainHandler().postDelayed(new OpenVideoCategoryRunnable(this), 500);
    }
}
