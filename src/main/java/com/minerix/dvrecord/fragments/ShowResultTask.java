package com.minerix.dvrecord.fragments;

class ShowResultTask implements Runnable {
    final DownloadObserver owner;
    final String message;

    ShowResultTask(DownloadObserver owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.owner.refreshUi();
        owner.owner.showMessage(message);
    }
}
