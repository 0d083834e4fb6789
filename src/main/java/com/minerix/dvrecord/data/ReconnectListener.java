/*
 * Socket reconnect listener that passes each reconnection event to handleReconnected on the
 * DataService it was built with.
 */
package com.minerix.dvrecord.data;

import socket.client.core.SocketClient;

class ReconnectListener implements SocketClient.OnReconnectListener {
    final DataService device;

    ReconnectListener(DataService device) {
        this.device = device;
    }

    @Override
    public void onReconnected() {
        device.handleReconnected();
    }
}
