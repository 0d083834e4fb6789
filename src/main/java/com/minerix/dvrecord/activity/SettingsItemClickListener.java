/*
 * Forwards each short tap on a settings row, by adapter position, to
 * SettingsActivity.onSettingClick.
 */
package com.minerix.dvrecord.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SettingsItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        activity.onSettingClick(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false reports the long press as unhandled, so it triggers no settings action.
        return false;
    }
}
