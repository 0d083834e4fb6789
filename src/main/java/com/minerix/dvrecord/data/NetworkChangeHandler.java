/*
 * Network change listener that clears the commands, generalValues and versions maps of
 * DeviceInfoCache whenever a change arrives and the default-gateway check fails.
 */
package com.minerix.dvrecord.data;

import android.content.Intent;

import com.minerix.dvrecord.receiver.NetworkChangeReceiver;

class NetworkChangeHandler implements NetworkChangeReceiver.NetworkChangeListener {
    final DeviceInfoCache cache;

    NetworkChangeHandler(DeviceInfoCache cache) {
        this.cache = cache;
    }

    @Override
    public void onNetworkChanged(Intent intent) {
        if (!DataService.isWifiConnected()) {
            cache.commands.clear();
            cache.generalValues.clear();
            cache.versions.clear();
        }
    }
}
