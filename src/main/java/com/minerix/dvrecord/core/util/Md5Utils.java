/*
 * Computes the MD5 hash of a string's bytes in the platform default charset and returns it as a
 * hex string through ConvertUtils. Null input returns null.
 */
package com.minerix.dvrecord.core.util;

import com.blankj.utilcode.util.ConvertUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static byte[] digest(byte[] input, String algorithm) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(algorithm);
            md.update(input);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when the algorithm is unavailable, in which case md5 gets a null digest.
        return null;
    }

    public static String md5(String string) {
        if (string == null) {
            return null;
        }

        byte[] messageDigest = digest(string.getBytes(), "MD5");
        return ConvertUtils.bytes2HexString(messageDigest);
    }
}
