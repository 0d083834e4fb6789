// Stand-in for PhotoView 2.x (not served): told of each zoom step.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
