/*
 * Span lookup for the image grid: date header strings take all 3 columns so each one starts its
 * own row, and every other item fills one cell.
 */
package com.minerix.dvrecord.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

class ImageGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    final ImageListFragment fragment;

    ImageGridSpanSizeLookup(ImageListFragment fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position)
    {
        return fragment.getItem(position) instanceof String ? 3 : 1;
    }
}
