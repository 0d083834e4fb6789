/*
 * A TimerTask that lowers a counter on each run, calls onTick while it stays at zero or above,
 * then cancels itself and calls onFinish.
 */
package com.xt.common;

import java.util.TimerTask;

public class CountdownTimer extends TimerTask {
    private volatile int remaining;
    private TickListener listener;

    public CountdownTimer(int count, TickListener listener) {
        this.remaining = count;
        this.listener = listener;
    }

    public void run() {
        // With count 2 the runs see 1 and 0, which are two ticks, then -1 on the third run, which
        // cancels and finishes.
        this.remaining -= 1;
        if (this.remaining < 0) {
            cancel();
            if (this.listener != null) {
                this.listener.onFinish();
            }
        } else if (this.listener != null) {
            this.listener.onTick();
        }
    }

    public interface TickListener {
        void onTick();

        void onFinish();
    }
}
