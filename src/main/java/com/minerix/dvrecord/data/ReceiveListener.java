package com.minerix.dvrecord.data;

import com.xt.common.ByteArrayStringUtils;
import com.xt.common.LogUtils2;

import socket.client.core.SocketClient;

class ReceiveListener implements SocketClient.OnReceiveListener {
    final DataService device;

    ReceiveListener(DataService device) {
        this.device = device;
    }

    @Override
    public void onReceive(byte[] bytes) {
        // Every chunk is logged in full, then handed to DataService.handleStatusXml as a string.
        String response = ByteArrayStringUtils.bytesToString(bytes);

        LogUtils2.log("接收的数据=========" + response);

        DataService.handleStatusXml(response);
    }
}
