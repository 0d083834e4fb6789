/*
 * Renders String entries of the video grid as single text rows; VideoGridSpanSizeLookup gives
 * these rows the whole width of the grid.
 */
package com.minerix.dvrecord.fragments;

import com.minerix.dvrecord.R;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class StringItemDelegate implements ItemViewDelegate<Object> {
    final VideoListFragment owner;

    StringItemDelegate(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Any String item matches; every other item goes to the file tile delegate.
        return item instanceof String;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        holder.setText(R.id.tvContent, (String) item);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_video_gride_string_item;
    }
}
