/*
 * Runs the callback held by a ThrottleRunner, skipping a null one; ThrottleRunner passes it to
 * ThreadUtils.execute.
 */
package com.xt.common;

class CallbackRunner implements Runnable {
    private final ThrottleRunner runner;

    CallbackRunner(ThrottleRunner runner) {
        this.runner = runner;
    }

    public void run() {
        ThrottledAction.ThrottleCallback callback = this.runner.callback;
        if (callback != null) {
            callback.run();
        }
    }
}
