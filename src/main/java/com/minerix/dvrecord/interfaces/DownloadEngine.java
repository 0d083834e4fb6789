package com.minerix.dvrecord.interfaces;

import com.minerix.dvrecord.upgrade.UpgradeCallback;

/**
 * Moves a file to the device. upload returns the task id that cancel takes, or -1 when nothing was
 * started.
 */
public interface DownloadEngine {
    int upload(String url, String filePath, DownloadListener2 listener);

    void cancel(int id, ResultCallback<Boolean> callback);

    interface DownloadListener2 extends UpgradeCallback {
    }
}
