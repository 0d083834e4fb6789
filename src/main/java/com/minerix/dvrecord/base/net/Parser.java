/*
 * Converts decoded response text into the typed result held by ApiResponse.
 */
package com.minerix.dvrecord.base.net;

public interface Parser<T> {
    T parse(String json);
}
