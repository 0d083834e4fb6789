/*
 * Drops every error from the connect poll's Wi-Fi request; the poll reposts itself every 3 seconds
 * and tries again.
 */
package com.minerix.dvrecord.activity.dvr;

import io.reactivex.functions.Consumer;

class IgnoreErrorConsumer implements Consumer<Throwable> {
    final ConnectPollRunnable parent;

    IgnoreErrorConsumer(ConnectPollRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // 忽略错误
    }
}
