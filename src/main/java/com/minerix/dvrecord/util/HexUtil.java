/*
 * Encodes byte arrays as hexadecimal, either as ASCII bytes or as a String, in upper or lower case
 * and optionally with single spaces between byte pairs. Every entry point goes through encodeHex,
 * which returns null for null or empty input.
 */
package com.minerix.dvrecord.util;

import java.text.DecimalFormat;

public class HexUtil {
    private static final byte[] HEX_UPPER_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    private static final byte[] HEX_LOWER_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Always uppercase.
     */
    public static String toHexString(byte[] bytes, boolean isInsertSpace) {
        return toHexStringOptions(bytes, isInsertSpace, false);
    }

    public static byte[] toHexBytes(byte[] bytes, boolean isLowerCase) {
        return encodeHex(bytes, false, isLowerCase);
    }

    public static String toHexStringOptions(byte[] bytes, boolean isInsertSpace, boolean isLowerCase) {
        byte[] data = encodeHex(bytes, isInsertSpace, isLowerCase);
        if (data == null) {
            return null;
        }

        return new String(data);
    }

    private static byte[] encodeHex(byte[] data, boolean isInsertSpace, boolean isLowerCase) {
        // 输入验证 start
        if (data == null) {
            return null;
        }

        final int dataCount = data.length;
        // Empty arrays give null rather than an empty result, the same value callers see for null
        // input.
        if (dataCount <= 0) {
            return null;
        }
        // 输入验证 end

        final int dataOutCount = (dataCount << 1) + ((dataCount < 2) ? 0 : (isInsertSpace ? (dataCount - 1) : 0));
        byte[] dataOut = new byte[dataOutCount];
        byte[] digits = isLowerCase ? HEX_LOWER_DIGITS : HEX_UPPER_DIGITS;
        int outIndex = 0;
        for (int i = 0; i < dataCount; ++i) {
            // High nibble first, so the byte 0xA5 becomes 'A' then '5'; the unsigned shift and the
            // mask keep negative bytes within 0 to 15.
            dataOut[outIndex++] = digits[(data[i] >>> 4) & 0x0F];
            dataOut[outIndex++] = digits[data[i] & 0x0F];
            // The bound check stops a space after the last pair, since outIndex then equals
            // dataOutCount.
            if (isInsertSpace && (outIndex + 1) < dataOutCount) {
                dataOut[outIndex++] = ' ';
            }
        }

        return dataOut;
    }

    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.#");
}
