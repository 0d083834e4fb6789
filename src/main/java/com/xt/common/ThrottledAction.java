/*
 * Throttles callbacks: postAction queues a ThrottleRunner on a worker handler, which runs the
 * callback only while enabled is set and then clears it for delayMillis.
 */
package com.xt.common;

import android.os.Handler;

public class ThrottledAction {
    Handler handler = ThreadUtils.createWorkerHandler();
    boolean enabled = true;
    long delayMillis;

    public ThrottledAction(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void postAction(ThrottleCallback callback) {
        this.handler.post(new ThrottleRunner(this, callback));
    }

    public interface ThrottleCallback {
        void run();
    }
}
