/*
 * Receives the Disposable of an RTSP play request and stores it in the activity's playDisposable,
 * overwriting any earlier one without disposing it.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.interfaces.ResultCallback;

import io.reactivex.disposables.Disposable;

class RtspDisposableConsumer implements ResultCallback<Disposable> {

    final RtspPlayActivity activity;

    RtspDisposableConsumer(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Disposable disposable) {
        this.activity.playDisposable = disposable;
    }

}
