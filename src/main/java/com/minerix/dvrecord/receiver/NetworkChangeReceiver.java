/*
 * Passes connectivity-change broadcasts on to a static list of listeners. register(Context,
 * receiver) registers the receiver with the system for CONNECTIVITY_ACTION. The static register,
 * addListener and unregister methods manage the list separately. onReceive calls each listener in
 * list order with the broadcast intent.
 */
package com.minerix.dvrecord.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered once for connectivity changes; every broadcast is passed to all listeners added here.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write, so listeners can be added or removed while onReceive iterates, even from
     * inside a callback. The loop sees the list as it was when iteration began.
     */
    private static final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();

    public interface NetworkChangeListener {
        void onNetworkChanged(Intent intent);
    }

    public static void register(Context context, NetworkChangeReceiver receiver) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only the system sends this action; apps targeting 34 must say so when registering.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void register(NetworkChangeListener listener) {
        // Null is ignored, and a listener already present by equals is not added again, so one
        // unregister call removes it.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void addListener(NetworkChangeListener listener) {
        register(listener);
    }

    public static void unregister(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (NetworkChangeListener listener : listeners) {
            listener.onNetworkChanged(intent);
        }
    }
}
