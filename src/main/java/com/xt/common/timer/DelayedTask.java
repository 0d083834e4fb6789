/*
 * Reports a start state, then reports finished after a delay on the main-thread handler unless
 * cancelled. start and finish both cancel any pending callback first, so calling start again
 * restarts the delay. The callback runs through TimerCallbackTask.
 */
package com.xt.common.timer;

import android.os.Handler;

import com.xt.common.ThreadUtils;

public abstract class DelayedTask {

    private Runnable task;
    private Handler handler;


    // onStateChanged中，状态为true(start),false(finished)
    protected abstract void onStateChanged(boolean start);


    protected long getDelay() {
        return 2000;
    }

    public DelayedTask() {
        task = new TimerCallbackTask(this);
        handler = ThreadUtils.getMainHandler();
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }

    public void finish() {
        cancel();
        onStateChanged(false);
    }


    public void start() {
        cancel();
        onStateChanged(true);
        // A zero or negative delay reports the start but never finishes on its own, so finish must
        // be called.
        if (getDelay() > 0) {
            handler.postDelayed(task, getDelay());
        }
    }


}
