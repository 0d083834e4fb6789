package com.minerix.dvrecord.upgrade;

/**
 * onChanged() ignores every value it receives, including null.
 */
class VersionIgnoringObserver implements androidx.lifecycle.Observer {
    final FirmwareUpdater repository;

    VersionIgnoringObserver(FirmwareUpdater repository) {
        this.repository = repository;
    }

    public void onChanged(Object o) {

    }
}
