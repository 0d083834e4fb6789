/*
 * Joins each relative path onto the directory with a slash and asks the Android media scanner,
 * through the application context, to index the resulting files.
 */
package com.minerix.dvrecord.data;

import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.Utils;

final class MediaScanRunnable implements Runnable {
    final String[] relativePaths;
    final String directory;

    MediaScanRunnable(String[] relativePaths, String directory) {
        this.relativePaths = relativePaths;
        this.directory = directory;
    }

    @Override
    public void run() {
        // Any exception, including null relativePaths, is only logged.
        try {
            final String[] fullPaths = new String[relativePaths.length];
            for (int i = 0; i < relativePaths.length; i++) {
                // Example: directory "/sdcard/DCIM" and path "a.mp4" give "/sdcard/DCIM/a.mp4"; no
                // slashes are trimmed, so a trailing slash on directory gives a double slash.
                fullPaths[i] = directory + "/" + relativePaths[i];
            }

            MediaScannerConnection.scanFile(Utils.getApp(), fullPaths, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
