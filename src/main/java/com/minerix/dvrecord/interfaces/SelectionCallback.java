package com.minerix.dvrecord.interfaces;

/**
 * Marks a screen whose list items can be selected; nothing is called through it.
 */
public interface SelectionCallback {
}
