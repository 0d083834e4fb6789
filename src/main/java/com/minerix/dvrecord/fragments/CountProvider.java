/*
 * Declares a single method that reports a count as an int.
 */
package com.minerix.dvrecord.fragments;

public interface CountProvider {
    public int getCount();
}
