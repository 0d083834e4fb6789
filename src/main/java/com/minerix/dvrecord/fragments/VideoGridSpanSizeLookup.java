/*
 * Sizes grid cells for the 3-column video grid: a String item fills a whole row, and every other
 * item takes one column.
 */
package com.minerix.dvrecord.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

class VideoGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final VideoListFragment owner;

    VideoGridSpanSizeLookup(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        final Object item = owner.getItem(position);
        if (item instanceof String) {
            return 3;
        }

        return 1;
    }
}
