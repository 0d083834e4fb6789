/*
 * Countdown tick listener that asks DataService to check the connection on each tick, only while
 * DataService and the socket client both report being connected.
 */
package com.minerix.dvrecord.data;

import com.xt.common.CountdownTimer;

import socket.client.core.SocketClient;

class ConnectionCheckTickListener implements CountdownTimer.TickListener {
    final DataService device;

    ConnectionCheckTickListener(DataService device) {
        this.device = device;
    }

    @Override
    public void onTick() {
        if (DataService.isConnected() && SocketClient.getInstance().isConnected()) {
            DataService.checkConnection();
        }
    }

    @Override
    public void onFinish() {
    }
}
