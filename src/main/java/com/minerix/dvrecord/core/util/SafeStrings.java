/*
 * Holds pairs of string rewrites. The URL pair swaps the Base64 characters +, = and / for their
 * percent escapes and back. The JSON pair exchanges double quotes with %22 while doubling
 * backslashes. Null or empty input is returned unchanged.
 */
package com.minerix.dvrecord.core.util;

import android.text.TextUtils;

public class SafeStrings {
    public static String toUrlSafe(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        return input.replace("+", "%2B")
                .replace("=", "%3D")
                .replace("/", "%2F");
    }

    public static String fromUrlSafe(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        return input.replace("%2B", "+")
                    .replace("%3D", "=")
                    .replace("%2F", "/");
    }

    public static String toJsonSafe(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        return escapeBackslashes(input.replace("\"", "%22"));
    }

    public static String fromJsonSafe(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        // Backslashes are doubled before %22 is expanded, so the backslash added for each quote
        // stays single: a%22b becomes a\"b.
        return escapeBackslashes(input).replace("%22", "\\\"");
    }

    private static String escapeBackslashes(String input) {
        return input.replace("\\", "\\\\");
    }
}
