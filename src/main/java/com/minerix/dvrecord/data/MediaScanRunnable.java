package com.minerix.dvrecord.data;

import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.Utils;

final class MediaScanRunnable implements Runnable {
    final String[] paths;
    final String directory;

    MediaScanRunnable(String[] paths, String directory) {
        this.paths = paths;
        this.directory = directory;
    }

    @Override
    public void run() {
        // Any exception, including null paths, is only logged.
        try {
            // Full path is directory + "/" + name, so "DCIM" and "a.mp4" give "DCIM/a.mp4".
            final String[] fileNames = new String[paths.length];
            for (int i = 0; i < paths.length; i++) {
                fileNames[i] = directory + "/" + paths[i];
            }

            MediaScannerConnection.scanFile(Utils.getApp(), fileNames, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
