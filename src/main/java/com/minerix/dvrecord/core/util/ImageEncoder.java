/*
 * Loads the image file at a path as a Bitmap, re-compresses it as JPEG at quality 100, and returns
 * those bytes as a Base64 string.
 */
package com.minerix.dvrecord.core.util;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;

public class ImageEncoder {
    public static String encodeImageToBase64(String path) {
        Bitmap bitmap = ImageUtils.getBitmap(path);
        byte[] bits = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
        return EncodeUtils.base64Encode2String(bits);
    }
}
