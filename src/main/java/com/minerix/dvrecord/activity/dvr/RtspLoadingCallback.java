/*
 * Overrides a() to hide and b() to show the loading view and image placeholder, each switched to
 * the main thread through ThreadUtils.runOnMain.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.ThreadUtils;

class RtspLoadingCallback extends c.c.a.a.f.a_2 {

    final RtspPlayActivity activity;

    RtspLoadingCallback(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        ThreadUtils.runOnMain(new HideLoadingRunnable(this));
    }

    @Override
    public void b() {
        ThreadUtils.runOnMain(new ShowLoadingRunnable(this));
    }

}
