/*
 * Binds each scanned Wi-Fi network to a list row: its SSID, a connected or not-connected label
 * with its own color, and a signal icon chosen by signal level.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;

import com.minerix.dvrecord.R;
import com.xt.wifi.AppCommonWifiUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class WifiListAdapter extends CommonAdapter<ScanResult> {
    final WifiListActivity activity;

    WifiListAdapter(WifiListActivity activity, Context context, int layoutId, List<ScanResult> items) {
        super(context, layoutId, items);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, ScanResult item, int position) {
        String ssid = item.SSID;
        holder.setText(R.id.textVDvrName, ssid);
        // The row's SSID is compared with the currently joined network. A match gets the connected
        // label in white; any other row gets the not-connected label in a fixed ARGB color.
        boolean connected = AppCommonWifiUtils.isCurrentSsid(ssid);
        holder.setText(R.id.textVDvrState, connected ? "已连接" : "未连接");
        holder.setTextColor(R.id.textVDvrState, connected ? Color.WHITE : -8355712);
        // AppCommonWifiUtils.getSignalLevel sets the range of levels, and the activity's
        // signalIcons map turns each level into a drawable.
        int level = AppCommonWifiUtils.getSignalLevel(item);
        // Levels with no entry in signalIcons fall back to the gray four-bar icon.
        Integer resId = activity.signalIcons.get(level);
        if (resId == null) {
            resId = R.drawable.icon_wifi_four_gray;
        }
        holder.setImageResource(R.id.imageVRssi, resId);
    }
}
