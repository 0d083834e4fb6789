/*
 * Writes debug messages and error stack traces to the Android log, framing each between blank
 * lines and long rules of '=' so they stand out.
 */
package com.xt.common.network;

import android.util.Log;

public class Logger {

    private static String formatMessage(String msg) {
        return " \n\n======================================================================================\n" + msg + "\n======================================================================================\n ";
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, formatMessage(msg));
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, formatMessage(Log.getStackTraceString(throwable)));
    }

}
