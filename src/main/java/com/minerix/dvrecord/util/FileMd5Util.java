/*
 * Computes an MD5 digest of a file by streaming it in 256 KB blocks, returning raw bytes or an
 * uppercase hex string, with null for a missing file or any read or digest error.
 */
package com.minerix.dvrecord.util;

import com.blankj.utilcode.util.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5Util {
    /**
     * 计算文件md5
     * @return 失败返回null
     */
    public static byte[] computeMd5Bytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        byte[] md5;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");

            final int DEFAULT_BUFFER_SIZE = 1024 * 256;
            final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            int readSize;
            // 对每块数据的小写十六进制文本做摘要
            while ((readSize = in.read(buffer)) != -1) {
                // Full blocks are encoded directly; a short read is copied into an exact-size
                // array so stale bytes from the previous block are not hashed. Since the hex of
                // each block joined in order equals the hex of the whole file, the result is the
                // MD5 of the file's lowercase hex text, not of its raw bytes.
                if (readSize == buffer.length) {
                    digest.update(HexUtil.toHexBytes(buffer, true));
                } else {
                    final byte[] newBuffer = new byte[readSize];
                    System.arraycopy(buffer, 0, newBuffer, 0, readSize);
                    digest.update(HexUtil.toHexBytes(newBuffer, true));
                }
            }

            md5 = digest.digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            md5 = null;
        } finally {
            // Closes the stream on every path, including after an error.
            CloseUtils.closeIO(in);
        }

        return md5;
    }

    /**
     * 计算文件md5, 返回文件md5十六进制字符串
     * @return 失败返回null
     */
    public static String computeMd5Hex(File file) {
        // No spaces and uppercase, giving 32 characters; a null digest yields null because
        // encodeHex returns null for null input.
        return HexUtil.toHexString(computeMd5Bytes(file), false);
    }
}
