/*
 * Logs debug messages to Logcat, under the tag LOG or under a tag the caller gives, splits long
 * messages into pieces, and passes each message on to writeFile.
 */
package com.xt.common;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogUtils2 {


    /**
     * Both log methods return at once when this is false.
     */
    private static final Boolean debugEnabled = true;


    /**
     * A path under external storage that ends in a separator; it is computed when the class is
     * first loaded.
     */
    public static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"motorcycle_log"+ File.separator;



    private static final String fileSeparator = System.getProperty("file.separator");




    private static final String lineSeparator = System.getProperty("line.separator");



    private static final Format dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS ", Locale.getDefault());



    public static void log(String s) {
        if (!debugEnabled) {
            return;
        }
        Log.d("LOG", s);
        writeFile(s);
    }


    public static void logLong(String tag, String s) {
        if (!debugEnabled) {
            return;
        }
        // Null or empty text is neither logged nor passed on.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Text longer than 3072 characters is logged in pieces; for example, 7000 characters
        // become pieces of 3072, 3072 and then the remaining 856.
        int maxLength = 3 * 1024;
        if (s.length() <= maxLength) {
            Log.d(tag, s);
        } else {
            while (s.length() > maxLength) {
                String chunk = s.substring(0, maxLength);
                s = s.substring(maxLength);
                Log.d(tag, chunk);
            }
            Log.d(tag, s);
        }
        // After the loop s holds only the final piece, so only that piece reaches writeFile.
        writeFile(s);
    }



    // Writing to a file is not done; the method does nothing
    private static void writeFile(String s) {
    }


}
