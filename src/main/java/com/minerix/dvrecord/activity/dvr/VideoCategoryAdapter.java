/*
 * Binds each two-element Object array to a row: element 0 is used as the image resource and
 * element 1 as the label.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Context;

import com.minerix.dvrecord.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class VideoCategoryAdapter extends CommonAdapter<Object[]> {
    final VideoCategoryListActivity activity;

    VideoCategoryAdapter(VideoCategoryListActivity activity, Context context, int layoutId, List<Object[]> objects) {
        super(context, layoutId, objects);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object[] dataBean, int position) {
        // Unboxing a null or non-Integer first element throws, so every item in the activity's
        // list must keep this shape.
        holder.setImageResource(R.id.imageView, (int) dataBean[0]);
        holder.setText(R.id.textView, (String) dataBean[1]);
    }
}
