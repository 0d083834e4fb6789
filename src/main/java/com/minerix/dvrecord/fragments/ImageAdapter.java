/*
 * Multi-type recycler adapter for the select fragment that passes each newly created view holder
 * and its view to the fragment's onItemBound, so the fragment can add its own setup to every row.
 */
package com.minerix.dvrecord.fragments;

import android.content.Context;
import android.view.View;

import java.util.List;

class ImageAdapter extends com.zhy.adapter.recyclerview.MultiItemTypeAdapter<Object>
{
    final MediaSelectFragment selectFragment;

    ImageAdapter(MediaSelectFragment mediaSelectFragment, Context context, List<Object> items)
    {
        super(context, items);
        this.selectFragment = mediaSelectFragment;
    }

    @Override
    public void onViewHolderCreated(com.zhy.adapter.recyclerview.base.ViewHolder holder, View view)
    {
        // The base adapter's own setup runs first, and the fragment's setup is applied on top of
        // it.
        super.onViewHolderCreated(holder, view);
        selectFragment.onItemBound(holder, view);
    }
}
