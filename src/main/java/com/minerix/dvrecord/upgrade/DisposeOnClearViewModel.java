package com.minerix.dvrecord.upgrade;

/**
 * Owns one disposable and disposes it in d().
 */
class DisposeOnClearViewModel extends androidx.lifecycle.p {
    final FirmwareUpdater repository;
    final io.reactivex.disposables.b_2 disposable;


    DisposeOnClearViewModel(FirmwareUpdater repository, io.reactivex.disposables.b_2 disposable) {
        this.repository = repository;
        this.disposable = disposable;

    }

    @Override
    protected void c() {
        super.c();
    }

    @Override
    protected void d() {
        super.d();
        // Skipped when null or already disposed, so calling d() again does nothing more.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
