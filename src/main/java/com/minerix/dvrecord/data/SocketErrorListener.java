/*
 * Socket error listener that, while DataService reports a connection, counts the error, logs it
 * and posts a RetryRunnable to attempt a reconnect.
 */
package com.minerix.dvrecord.data;

import com.xt.common.LogUtils2;
import com.xt.common.ThreadUtils;

import java.io.IOException;

import socket.client.core.SocketClient;

class SocketErrorListener implements SocketClient.OnErrorListener {
    final DataService device;

    SocketErrorListener(DataService device) {
        this.device = device;
    }

    @Override
    public void onError(IOException e) {
        // 如果设备已经不是接成功状态就不尝试了
        if (!DataService.isConnected()) {
            return;
        }

        // The counter is raised only while connected. The retry is posted with zero delay, so it
        // runs on the handler's thread rather than inside this error callback.
        ++DataService.socketErrorCount;
        LogUtils2.logLong(DataService.TAG, "设备的socket功能有问题!");
        // 尝试重新连接一下
        ThreadUtils.createWorkerHandler().postDelayed(new RetryRunnable(this), 0);
    }
}
