package com.minerix.dvrecord.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c.d.a.a.e_2;

/**
 * Passes row clicks to SettingsActivity by position.
 */
class SettingsItemClickListener implements e_2.a_2 {
    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void a(View view, RecyclerView.ViewHolder viewHolder, int i) {
        activity.onSettingClick(i);
    }

    @Override
    public boolean b(View view, RecyclerView.ViewHolder viewHolder, int i) {
        // Returns false for every position. No long-press action is defined.
        return false;
    }
}
