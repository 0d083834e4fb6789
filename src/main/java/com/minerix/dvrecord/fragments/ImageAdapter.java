package com.minerix.dvrecord.fragments;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Adapter that reports each bound row back to the selection fragment.
 */
class ImageAdapter extends c.d.a.a.e_2<Object>
{
    final MediaSelectFragment selectFragment;

    ImageAdapter(MediaSelectFragment mediaSelectFragment, Context context, List<Object> items)
    {
        super(context, items);
        this.selectFragment = mediaSelectFragment;
    }

    @Override
    public void a(c.d.a.a.a.c_2 holder, View view)
    {
        super.a(holder, view);
        // Runs after the base binding, so the fragment sees a fully prepared holder.
        selectFragment.onItemBound(holder, view);
    }
}
