/*
 * Public interface that declares no methods or constants.
 */
package com.minerix.dvrecord.data;

public interface Marker {}
