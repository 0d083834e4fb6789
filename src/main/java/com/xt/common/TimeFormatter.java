/*
 * Formats a duration in milliseconds as zero-padded minutes and seconds: 125000 gives 02:05, and
 * the minutes do not wrap at an hour, so 3700000 gives 61:40.
 */
package com.xt.common;

public class TimeFormatter {

    public static String formatDuration(long millis){
        int minute =(int) (millis/60000);
        long second = ((millis/1000) % 60);
        return String.format("%02d:%02d", minute, second);
    }

}
