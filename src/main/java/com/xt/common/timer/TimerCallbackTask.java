/*
 * Runnable posted by DelayedTask that reports the finished state to its owner when the delay
 * expires.
 */
package com.xt.common.timer;

class TimerCallbackTask implements Runnable {

    final DelayedTask owner;

    TimerCallbackTask(DelayedTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onStateChanged(false);
    }
}
