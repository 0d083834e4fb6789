package com.minerix.dvrecord.upgrade;

/**
 * a() ignores every value it receives, including null.
 */
class VersionIgnoringObserver implements androidx.lifecycle.q {
    final FirmwareUpdater repository;

    VersionIgnoringObserver(FirmwareUpdater repository) {
        this.repository = repository;
    }

    public void a(Object o) {

    }
}
