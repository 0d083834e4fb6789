/*
 * Reopens the throttle by setting its shared enabled flag; ThrottleRunner posts this after the
 * delay.
 */
package com.xt.common;

class EnableRunner implements Runnable {
    private final ThrottleRunner runner;

    EnableRunner(ThrottleRunner runner) {
        this.runner = runner;
    }

    public void run() {
        this.runner.throttle.enabled = true;
    }
}
