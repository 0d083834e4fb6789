/*
 * Turns a byte array into a String by converting its bytes to chars with ConvertUtils and wrapping
 * those chars.
 */
package com.xt.common;

import com.blankj.utilcode.util.ConvertUtils;

public class ByteArrayStringUtils {

    public static String bytesToString(byte[] byteArray) {
        char[] characters = ConvertUtils.bytes2Chars(byteArray);
        return String.valueOf(characters);
    }
}
