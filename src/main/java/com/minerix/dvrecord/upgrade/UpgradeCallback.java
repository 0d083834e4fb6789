/*
 * Reply contract for an upgrade request: a String result on success, or an error code and message
 * on failure.
 */
package com.minerix.dvrecord.upgrade;

public interface UpgradeCallback {
    void onSuccess(String result);
    void onFailure(int errorCode, String errorMsg);
}
