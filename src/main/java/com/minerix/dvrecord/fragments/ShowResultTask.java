/*
 * Delayed end of a download batch: posts the dialog dismissal, then shows the result message; a
 * null message shows nothing.
 */
package com.minerix.dvrecord.fragments;

class ShowResultTask implements Runnable {
    final DownloadObserver observer;
    final String message;

    ShowResultTask(DownloadObserver observer, String message) {
        this.observer = observer;
        this.message = message;
    }

    @Override
    public void run() {
        observer.owner.refreshUi();
        observer.owner.showMessage(message);
    }
}
