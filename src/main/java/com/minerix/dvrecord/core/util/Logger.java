/*
 * Sends debug and error messages to logcat under the tag "LOG". The enabled flag is a constant
 * true, so every call logs.
 */
package com.minerix.dvrecord.core.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class Logger {
    private static final Boolean enabled = true;
    /**
     * Resolved once at class load to a motorcycle_log folder under the external storage root. It
     * ends with a separator so file names can be appended directly.
     */
    public static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "motorcycle_log" + File.separator;
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final Format dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS ", Locale.getDefault());

    private static void writeToFile(String msg) {
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d("LOG", msg);
            writeToFile(msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e("LOG", msg);
            writeToFile(msg);
        }
    }
}
