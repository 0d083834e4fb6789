/*
 * Binds string key/value pairs to the rows of the about-DVR list. The CommonAdapter base inflates
 * layoutId for each row and calls convert, which puts the key in the title view and the value in
 * the value view. The activity field is kept for same-package access.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Context;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 关于DVR界面 列表适配器.
 */
class AboutDvrAdapter extends CommonAdapter<KeyValueItem<String, String>> {
    final AboutDvrActivity activity;

    AboutDvrAdapter(AboutDvrActivity activity, Context context, int layoutId, List<KeyValueItem<String, String>> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, KeyValueItem<String, String> item, int position) {
        holder.setText(R.id.personInfo_item_tv_title, item.getKey());
        holder.setText(R.id.personInfo_item_tv_value, item.getValue());
    }
}
