package com.minerix.dvrecord.interfaces;

import com.minerix.dvrecord.upgrade.UpgradeCallback;

/**
 * Runs one blocking GET with the given timeout in milliseconds and reports the body or a failure.
 */
public interface ApiService {
    void request(String url, UpgradeCallback callback, long timeout);
}
