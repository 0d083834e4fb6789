/*
 * An RxJava consumer that accepts a Boolean and discards it, for subscriptions that don't use the
 * emitted value.
 */
package com.minerix.dvrecord.upgrade;

class IgnoreBooleanConsumer implements io.reactivex.functions.Consumer<Boolean> {
    final UpgradePresenter owner;

    IgnoreBooleanConsumer(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
    }
}
