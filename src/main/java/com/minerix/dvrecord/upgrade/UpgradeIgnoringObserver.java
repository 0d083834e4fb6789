package com.minerix.dvrecord.upgrade;

/**
 * onChanged() ignores every value it receives, including null.
 */
class UpgradeIgnoringObserver implements androidx.lifecycle.Observer {
    final FirmwareUpdater repository;

    UpgradeIgnoringObserver(FirmwareUpdater repository) {
        this.repository = repository;
    }

    public void onChanged(Object o) {

    }
}
