/*
 * Error handler for the DevInfoObserver stream: prints the stack trace of any throwable raised by
 * the firmware check.
 */
package com.minerix.dvrecord.upgrade;

class ErrorPrinter implements io.reactivex.functions.Consumer<Throwable> {
    final DevInfoObserver observer;

    ErrorPrinter(DevInfoObserver observer) {
        this.observer = observer;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
