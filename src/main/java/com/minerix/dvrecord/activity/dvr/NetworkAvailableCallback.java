/*
 * Callback for the Wi-Fi network request made by NetworkRequestSubscriber. When a matching network
 * becomes available, it binds the whole process to it, unregisters itself, and emits true followed
 * by completion to the waiting stream.
 */
package com.minerix.dvrecord.activity.dvr;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.ObservableEmitter;

class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    final NetworkRequestSubscriber outer;
    final ObservableEmitter emitter;

    NetworkAvailableCallback(NetworkRequestSubscriber outer, ObservableEmitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        LogUtils.i("已根据功能和传输类型找到合适的网络");
        // 将进程绑定到该网络
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Binding makes the process's sockets use this Wi-Fi network instead of the system
            // default. API 23 and later use bindProcessToNetwork; older versions use the static
            // call.
            outer.parent.activity.connectivityManager.bindProcessToNetwork(network);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(network);
        }
        outer.parent.activity.connectivityManager.unregisterNetworkCallback(this);
        // Binding and unregistering still happen if the stream was disposed meanwhile; only the
        // emission is skipped.
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onNext(true);
        emitter.onComplete();
    }
}
