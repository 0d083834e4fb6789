package com.minerix.dvrecord.interfaces;

import com.minerix.dvrecord.upgrade.UpgradeCallback;

/**
 * Moves a file to the device. upload returns the task id that cancel takes, or -1 when nothing was
 * started.
 */
public interface UploadEngine {
    int upload(String url, String filePath, Listener listener);

    void cancel(int id, ResultCallback<Boolean> callback);

    interface Listener extends UpgradeCallback {
    }
}
