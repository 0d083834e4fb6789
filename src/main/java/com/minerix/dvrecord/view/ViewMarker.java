package com.minerix.dvrecord.view;

/**
 * view 标记
 */
public interface ViewMarker {
}
