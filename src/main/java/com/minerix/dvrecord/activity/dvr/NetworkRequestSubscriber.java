/*
 * Source of the connect poll's stream. It asks ConnectivityManager for a network with Wi-Fi
 * transport and leaves the emission to NetworkAvailableCallback, which emits true once such a
 * network is available.
 */
package com.minerix.dvrecord.activity.dvr;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class NetworkRequestSubscriber implements ObservableOnSubscribe<Boolean> {
    final ConnectPollRunnable parent;

    NetworkRequestSubscriber(ConnectPollRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // NetworkRequest needs API 21. Older devices emit true and complete at once, which goes
        // straight to the connectivity check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            NetworkRequest request = builder.build();
            NetworkAvailableCallback networkCallback = new NetworkAvailableCallback(this, emitter);
            // This method returns immediately; the stream emits nothing until the callback fires.
            parent.activity.connectivityManager.requestNetwork(request, networkCallback);
        } else {
            emitter.onNext(true);
            emitter.onComplete();
        }
    }
}
