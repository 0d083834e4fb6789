/*
 * Turns an UpgradeCallback reply into exactly one String emission followed by completion on the
 * emitter supplied by TimedRequestEmitter. The String is the result, or "" when the result is null
 * or the request failed.
 */
package com.minerix.dvrecord.upgrade;

class StringCallbackAdapter implements UpgradeCallback {
    final TimedRequestEmitter owner;
    final io.reactivex.ObservableEmitter emitter;

    StringCallbackAdapter(TimedRequestEmitter owner, io.reactivex.ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String result) {
        // Skips both emitting and completing once the subscriber has disposed.
        if (emitter.isDisposed()) {
            return;
        }
        if (result != null) {
            emitter.onNext(result);
        } else {
            emitter.onNext("");
        }
        emitter.onComplete();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (emitter.isDisposed()) {
            return;
        }
        // The error code and message are dropped, so downstream a failure looks the same as an
        // empty success.
        emitter.onNext("");
        emitter.onComplete();
    }
}
