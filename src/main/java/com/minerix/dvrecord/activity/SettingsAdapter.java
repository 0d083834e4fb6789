/*
 * Binds each settings label into the row's text view. The activity reference it keeps is not read
 * during binding.
 */
package com.minerix.dvrecord.activity;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import com.minerix.dvrecord.R;

import java.util.List;

class SettingsAdapter extends CommonAdapter<String> {
    final SettingsActivity activity;

    SettingsAdapter(SettingsActivity settingsActivity, Context context, int layoutId, List<String> list) {
        super(context, layoutId, list);
        activity = settingsActivity;
    }

    @Override
    protected void convert(ViewHolder holder, String label, int position) {
        holder.setText(R.id.textView, label);
    }
}
