/*
 * Shared element callback for the preview screen that maps the first transition name to the
 * activity's image view, so the transition always animates that view.
 */
package com.minerix.dvrecord.fragments;

import android.view.View;

import java.util.List;
import java.util.Map;

class PreviewSharedElementCallback extends androidx.core.app.SharedElementCallback
{
    final ImagePreviewActivity activity;

    PreviewSharedElementCallback(ImagePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements)
    {
        super.onMapSharedElements(names, sharedElements);
        // Clearing first drops any other matched elements; names must not be empty, or get(0)
        // throws.
        sharedElements.clear();
        sharedElements.put(names.get(0), activity.imageView);
    }

    @Override
    public void onSharedElementEnd(List<String> names, List<View> sharedElements, List<View> snapshots)
    {
        super.onSharedElementEnd(names, sharedElements, snapshots);
    }
}
