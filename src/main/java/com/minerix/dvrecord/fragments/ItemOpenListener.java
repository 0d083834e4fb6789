/*
 * Receives the adapter position of a video item the user opened.
 */
package com.minerix.dvrecord.fragments;

public interface ItemOpenListener {
    void onItemOpened(int position);
}
