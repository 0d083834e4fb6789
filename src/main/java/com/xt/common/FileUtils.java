package com.xt.common;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * True when the directory exists afterwards; a plain file in its place gives false.
     */
    public static boolean ensureDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean createDirs(File dir) {
        return ensureDir(dir);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * True only when the file exists with exactly the expected length in bytes.
     */
    public static boolean isFileComplete(String path, long size) {
        File file = new File(path);
        return file.isFile() && file.length() == size;
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 0 for a missing file.
     */
    public static long length(String path) {
        return new File(path).length();
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
