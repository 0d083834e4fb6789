/*
 * Encrypts strings with AES in CBC mode and returns Base64, and decrypts them back. No padding
 * scheme is used: padToBlockSize zero-fills the plaintext, key and IV to a multiple of the 16-byte
 * block, and decrypt trims the zeros back off.
 */
package com.minerix.dvrecord.core.util;

import android.util.Base64;

import com.blankj.utilcode.util.EncodeUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encrypt(String src, String seed) {
        // The same string is both key and IV, so decrypt needs this seed passed as both seed and
        // iv.
        return encryptWithIv(src, seed, seed);
    }

    public static String encryptWithIv(String src, String seed, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            byte[] dataBytes = src.getBytes();
            int plaintextLength = dataBytes.length;

            // Rounds the byte count up to the next multiple of the block size: 20 bytes become 32,
            // 16 stay 16, and the added bytes stay zero.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }

            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            // A seed of 1 to 16 bytes gives a 128-bit key and 17 to 32 bytes a 256-bit key. A
            // longer seed gives a length AES rejects, so init throws and null is returned. The IV
            // must come out at exactly 16 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(padToBlockSize(seed, blockSize), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(padToBlockSize(iv, blockSize));

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(plaintext);
            return EncodeUtils.base64Encode2String(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String encrypted, String seed, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int inputBlockSize = cipher.getBlockSize();

            SecretKeySpec keySpec = new SecretKeySpec(padToBlockSize(seed, inputBlockSize), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(padToBlockSize(iv, inputBlockSize));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] encryptedTextBytes = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] decryptedTextBytes = cipher.doFinal(encryptedTextBytes);
            // trim strips the trailing zero fill, but it also strips any leading or trailing
            // whitespace of the original text.
            return new String(decryptedTextBytes).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // pad the bytes of the input with zeros up to a multiple of the block size
    public static byte[] padToBlockSize(String input, int blockSize) {
        byte[] dataBytes = input.getBytes();
        int plaintextLength = dataBytes.length;

        if (plaintextLength % blockSize != 0) {
            plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
        }

        byte[] paddedInput = new byte[plaintextLength];
        System.arraycopy(dataBytes, 0, paddedInput, 0, dataBytes.length);
        return paddedInput;
    }
}
