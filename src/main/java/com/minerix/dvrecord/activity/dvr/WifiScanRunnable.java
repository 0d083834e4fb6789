/*
 * Refreshes the DVR Wi-Fi list from the latest scan on the main thread. Rows missing from the new
 * scan are dropped, and networks whose SSID contains a fixed device name are appended. The adapter
 * then redraws, and the next scan is requested.
 */
package com.minerix.dvrecord.activity.dvr;

import android.net.wifi.ScanResult;

import com.xt.common.StringUtils;
import com.xt.wifi.AppCommonWifiUtils;

import java.util.ArrayList;
import java.util.List;

class WifiScanRunnable implements Runnable {
    final WifiScanTickListener outer;

    WifiScanRunnable(WifiScanTickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        List<ScanResult> scanResultList = AppCommonWifiUtils.getScanResultList(outer.activity.wifiManager);
        // 移除已不在扫描结果中的记录
        List<ScanResult> toRemove = new ArrayList<>();
        for (ScanResult scanResult : outer.activity.scanResults) {
            if (!outer.activity.containsSsid(scanResultList, scanResult)) {
                toRemove.add(scanResult);
            }
        }
        for (ScanResult scanResult : toRemove) {
            outer.activity.scanResults.remove(scanResult);
        }

        for (ScanResult scanResult : scanResultList) {
            // ssid是否包含指定字符串
            boolean isDvr = StringUtils.contains(scanResult.SSID, "铁将军录像仪");
            // 列表不包含同ssid记录时添加
            if (isDvr && !outer.activity.containsSsid(outer.activity.scanResults, scanResult)) {
                outer.activity.scanResults.add(scanResult);
            }
        }
        // startScan only requests a scan; its results are read on the next tick, so the list
        // reflects the scan before the one started here.
        outer.activity.adapter.notifyDataSetChanged();
        // 这里选择定时器扫描
        outer.activity.wifiManager.startScan();
    }
}
