/*
 * Escapes a string one char at a time. Digits and cased letters pass through, including non-ASCII
 * ones such as é. Other chars below 256 become %xx and the rest become %uxxxx, in lowercase hex.
 * Null or empty input yields an empty string. The capacity of six per char covers the longest
 * form.
 */
package com.minerix.dvrecord.core.util;

import android.text.TextUtils;

public class PercentEncoder {
    public static String encode(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        } else {
            StringBuffer buf = new StringBuffer();
            buf.ensureCapacity(source.length() * 6);
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                if (Character.isDigit(c) || Character.isLowerCase(c) ||
                        Character.isUpperCase(c)) {
                    buf.append(c);
                } else if (c < 256) {
                    buf.append("%");
                    // Pads to two hex digits: a newline (10) becomes %0a and a space (32) becomes
                    // %20.
                    if (c < 16) {
                        buf.append("0");
                    }
                    buf.append(Integer.toString(c, 16));
                } else {
                    buf.append("%u");
                    // Pads to four digits: 256 gives %u0100, while 0x4E2D needs no pad and gives
                    // %u4e2d.
                    if (c < 4096) {
                        buf.append("0");
                    }
                    buf.append(Integer.toString(c, 16));
                }
            }
            return buf.toString();
        }
    }
}
