/*
 * Logs the name of the thread it runs on; subclasses call super.run to record which thread does
 * their work.
 */
package com.xt.common;

public class LoggingRunnable implements Runnable {

    private static final String TAG = "k";

    @Override
    public void run() {
        LogUtils2.logLong(TAG, "current thread name:" + Thread.currentThread().getName());
    }
}
