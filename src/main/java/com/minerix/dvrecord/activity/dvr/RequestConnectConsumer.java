/*
 * Success step of the connect poll: once the Wi-Fi request reports true, it starts
 * DataService.checkConnectivity, whose result goes to a ConnectionObserver.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.data.DataService;

import io.reactivex.functions.Consumer;

class RequestConnectConsumer implements Consumer<Boolean> {
    final ConnectPollRunnable parent;

    RequestConnectConsumer(ConnectPollRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Boolean available) throws Exception {
        // 监听网络连接
        if (available) {
            DataService.checkConnectivity(new ConnectionObserver(this));
        }
    }
}
