package com.minerix.dvrecord.activity.dvr;

import android.content.Context;

import com.minerix.dvrecord.R;

import java.util.List;

import c.d.a.a.a.c_2;
import c.d.a.a.b_2;

class VideoCategoryAdapter extends b_2<Object[]> {
    final VideoCategoryListActivity activity;

    VideoCategoryAdapter(VideoCategoryListActivity activity, Context context, int layoutId, List<Object[]> objects) {
        super(context, layoutId, objects);
        this.activity = activity;
    }

    @Override
    protected void a(c_2 holder, Object[] dataBean, int position) {
        // Each item is an Object array; index 0 must be an Integer and index 1 a String, or the
        // casts throw.
        holder.c(R.id.imageView, (int) dataBean[0]);
        holder.a(R.id.textView, (String) dataBean[1]);
    }
}
