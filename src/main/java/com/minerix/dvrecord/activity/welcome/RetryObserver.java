/*
 * Handles each server time response. Success moves on to the app base info request; failure
 * repeats the server check until the shared counter passes 6.
 */
package com.minerix.dvrecord.activity.welcome;

import com.minerix.dvrecord.base.net.PlainRequest;
import com.xt.common.lifecycle.SimpleObserver;

class RetryObserver extends SimpleObserver<PlainRequest<String>> {

    final WelcomeActivity.LaunchFlow flow;

    RetryObserver(WelcomeActivity.LaunchFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onChanged(PlainRequest<String> request) {
        // The counter grows before the test. Starting from 0, the seventh failed response makes it
        // 7 > 6 and calls onRetriesExhausted, which allows one first try plus six retries.
        flow.retryCount++;
        if (request.isSucceeded()) {
            flow.requestAppBaseInfo();
        } else if (flow.retryCount > 6) {
            flow.onRetriesExhausted();
        } else {
            flow.requestServerCheck();
        }
    }
}
