/*
 * An RxJava error consumer whose accept ignores every Throwable it is given.
 */
package com.minerix.dvrecord.upgrade;

class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final UpgradePresenter owner;

    ErrorConsumer(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable e) throws Exception {
    }
}
