package com.minerix.dvrecord.activity.dvr;

import android.content.Context;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.KeyValueItem;

import java.util.List;

/**
 * 关于DVR界面 列表适配器.
 */
class AboutDvrAdapter extends c.d.a.a.b_2<KeyValueItem<String, String>> {
    final AboutDvrActivity activity;

    AboutDvrAdapter(AboutDvrActivity activity, Context context, int layoutId, List<KeyValueItem<String, String>> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void a(c.d.a.a.a.c_2 holder, KeyValueItem<String, String> item, int position) {
        // Each row binds the key to the title view and the value to the value view.
        holder.a(R.id.personInfo_item_tv_title, item.getKey());
        holder.a(R.id.personInfo_item_tv_value, item.getValue());
    }
}
