/*
 * Supplies the app's background execution: one shared cached thread pool, built on first use,
 * behind execute and executeOn, plus Handlers for the main thread and for new worker threads, and
 * Timer-based repeating tasks. RepeatingTimerTask keeps a CountdownTimer and its Timer together,
 * so a repetition can be restarted or stopped as one unit.
 */
package com.xt.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    /**
     * Shared by all callers; it is rebuilt only when it is null or has been shut down.
     */
    private static ThreadPoolExecutor executor;

    /**
     * The executor is built once (again after a shutdown), so only the building call's prefix names
     * the threads and later prefixes have no effect.
     */
    public static ThreadPoolExecutor getExecutor(String prefix) {
        if (executor == null || executor.isShutdown()) {
            NamedThreadFactory namedThreadFactory = new NamedThreadFactory(prefix);
            // With zero core threads, no upper limit and a SynchronousQueue, each task runs at
            // once on an idle thread or on a new one, and idle threads end after 60 seconds.
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), namedThreadFactory);
            executor.setThreadFactory(namedThreadFactory);
        }
        return executor;
    }

    public static Handler getMainHandler() {
        // Each call makes a new Handler bound to the main Looper.
        return new Handler(Looper.getMainLooper());
    }

    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Each call starts another HandlerThread with an empty name that is never quit here;
     * DisplayUtils calls it once and reuses the Handler it returns.
     */
    public static Handler createWorkerHandler() {
        HandlerThread workerThread = new HandlerThread("");
        workerThread.start();
        return new Handler(workerThread.getLooper());
    }

    public static void executeOn(Runnable r, String name) {
        getExecutor(name).execute(r);
    }

    public static void execute(Runnable r){
        executeOn(r, "app background work thread");
    }

    /**
     * Each call creates a new Timer and with it a new thread, and returns the Timer.
     */
    public static Timer scheduleRepeating(TimerTask task, long delay, long period) {
        Timer timer = new Timer();
        timer.schedule(task, delay, period);
        return timer;
    }



    public static class RepeatingTimerTask {

        /**
         * Volatile so that a count set on one thread is seen by start on another; a change takes
         * effect only at the next start, which passes the count to a new CountdownTimer.
         */
        private volatile int repeatCount;

        private long delay;

        private long period;

        private CountdownTimer timerTask;

        private Timer timer;

        private CountdownTimer.TickListener callback;

        public RepeatingTimerTask(int repeatCount, long delay, long period, CountdownTimer.TickListener callback) {
            this.repeatCount = repeatCount;
            this.delay = delay;
            this.period = period;
            this.callback = callback;
        }

        /**
         * Does nothing before the first start; after a cancel, start can run again because it
         * builds a new timer and a new task.
         */
        public void cancel() {
            if(timerTask != null){
                timerTask.cancel();
            }
            if(timer != null){
                timer.cancel();
            }
        }

        /**
         * Cancels any running timer first, so calling start again restarts the repetition instead
         * of running two at once.
         */
        public void start() {
            cancel();
            timerTask = new CountdownTimer(repeatCount, callback);
            timer = ThreadUtils.scheduleRepeating(timerTask, delay, period);
        }

        public void setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
        }


    }


}
