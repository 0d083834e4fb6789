package com.minerix.dvrecord.fragments;

import com.minerix.dvrecord.R;

import c.d.a.a.a.a_2;
import c.d.a.a.a.c_2;

/**
 * Binds String entries into tvContent. VideoListFragment uses it for every view type other than 0.
 */
class StringItemDelegate implements a_2<Object> {
    final VideoListFragment owner;

    StringItemDelegate(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(Object item, int position) {
        return item instanceof String;
    }

    @Override
    public void a(c_2 holder, Object o, int position) {
        holder.a(R.id.tvContent, (String) o);
    }

    @Override
    public int a() {
        return R.layout.layout_video_gride_string_item;
    }
}
