/*
 * Handles taps on rows of the DVR settings list. A tap on a clickable row is passed to the
 * activity's onSettingClicked; long presses are left unhandled.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class DvrSettingItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final DvrSettingViewActivity activity;

    DvrSettingItemClickListener(DvrSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The adapter position indexes settingList directly, so the list must match the adapter's
        // data; rows whose isClickAble() is false are ignored.
        if (this.activity.settingList.get(position).isClickAble()) {
            this.activity.onSettingClicked(this.activity.settingList.get(position));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

}
