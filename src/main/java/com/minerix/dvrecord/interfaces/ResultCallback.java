package com.minerix.dvrecord.interfaces;

/**
 * Receives the outcome of an asynchronous call; callers may pass null for a failure.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
