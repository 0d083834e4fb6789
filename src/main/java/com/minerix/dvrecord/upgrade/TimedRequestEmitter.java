/*
 * On subscription, sends a request for the URL through the client's httpEngine and lets
 * StringCallbackAdapter turn the reply into a single String emission.
 */
package com.minerix.dvrecord.upgrade;

class TimedRequestEmitter implements io.reactivex.ObservableOnSubscribe<String> {
    final FirmwareUpdater client;
    final String url;
    final int timeoutSeconds;

    TimedRequestEmitter(FirmwareUpdater client, String url, int timeoutSeconds) {
        this.client = client;
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
        // The timeout is converted to milliseconds, so 10 seconds is passed as 10000.
        client.httpEngine.request(url, new StringCallbackAdapter(this, emitter), timeoutSeconds * 1000);
    }
}
