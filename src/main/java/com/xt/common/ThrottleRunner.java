/*
 * Runs on the throttle's handler: if the gate is open, it hands the callback to
 * ThreadUtils.execute, then closes the gate in every case and posts an EnableRunner to reopen it
 * after delayMillis.
 */
package com.xt.common;

class ThrottleRunner implements Runnable {
    final ThrottledAction throttle;
    final ThrottledAction.ThrottleCallback callback;

    ThrottleRunner(ThrottledAction throttle, ThrottledAction.ThrottleCallback callback) {
        this.throttle = throttle;
        this.callback = callback;
    }

    public void run() {
        if (this.throttle.enabled) {
            ThreadUtils.execute(new CallbackRunner(this));
        }
        this.throttle.enabled = false;
        this.throttle.handler.postDelayed(new EnableRunner(this), this.throttle.delayMillis);
    }
}
