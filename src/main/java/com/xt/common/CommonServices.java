package com.xt.common;

import com.blankj.utilcode.util.ActivityUtils;

public class CommonServices {

    /**
     * Ends the app: finishes every open activity and stops the shared background pool; queued work
     * is dropped.
     */
    public static void shutdown() {
        ActivityUtils.finishAllActivities();
        ThreadUtils.getExecutor("app background work thread").shutdownNow();
    }
}
