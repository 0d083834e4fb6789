package com.minerix.dvrecord.activity;

import android.content.Context;

import c.d.a.a.a.c_2;
import c.d.a.a.b_2;

import com.minerix.dvrecord.R;

import java.util.List;

/**
 * Binds each settings label to the row's text view.
 */
class SettingsAdapter extends b_2<String> {
    final SettingsActivity activity;

    SettingsAdapter(SettingsActivity settingsActivity, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        activity = settingsActivity;
    }

    @Override
    protected void a(c_2 holder, String s, int i) {
        holder.a(R.id.textView, s);
    }
}
