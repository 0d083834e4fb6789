/*
 * Reports progress as an amount done out of a total.
 */
package com.minerix.dvrecord.interfaces;

public interface ProgressCallback {
    void onProgress(long done, long total);
}
