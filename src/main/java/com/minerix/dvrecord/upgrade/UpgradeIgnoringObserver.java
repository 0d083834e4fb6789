package com.minerix.dvrecord.upgrade;

/**
 * a() ignores every value it receives, including null.
 */
class UpgradeIgnoringObserver implements androidx.lifecycle.q {
    final FirmwareUpdater repository;

    UpgradeIgnoringObserver(FirmwareUpdater repository) {
        this.repository = repository;
    }

    public void a(Object o) {

    }
}
