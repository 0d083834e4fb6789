/*
 * Row click handler for the DVR Wi-Fi list: a tap on a valid row opens the system Wi-Fi settings,
 * where the user picks the network, and long presses are not consumed.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class WifiItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final WifiListActivity activity;

    WifiItemClickListener(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Positions outside the scan list, such as RecyclerView's NO_POSITION of -1 during a
        // layout change, are ignored.
        if (position < 0 || position >= activity.scanResults.size()) {
            return;
        }
        // 跳转到设置界面选择目标wifi
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed, so other handling can still receive
        // it.
        return false;
    }
}
