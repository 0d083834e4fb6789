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
                char j = source.charAt(i);
                if (Character.isDigit(j) || Character.isLowerCase(j) ||
                        Character.isUpperCase(j)) {
                    buf.append(j);
                } else if (j < 256) {
                    buf.append("%");
                    if (j < 16) {
                        buf.append("0");
                    }
                    buf.append(Integer.toString(j, 16));
                } else {
                    buf.append("%u");
                    if (j < 4096) {
                        buf.append("0");
                    }
                    buf.append(Integer.toString(j, 16));
                }
            }
            return buf.toString();
        }
    }
}
