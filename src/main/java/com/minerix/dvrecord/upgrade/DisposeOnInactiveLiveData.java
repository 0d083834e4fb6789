package com.minerix.dvrecord.upgrade;

/**
 * Owns one disposable and disposes it in onInactive().
 */
class DisposeOnInactiveLiveData extends androidx.lifecycle.MutableLiveData {
    final FirmwareUpdater repository;
    final io.reactivex.disposables.Disposable disposable;


    DisposeOnInactiveLiveData(FirmwareUpdater repository, io.reactivex.disposables.Disposable disposable) {
        this.repository = repository;
        this.disposable = disposable;

    }

    @Override
    protected void onActive() {
        super.onActive();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // Skipped when null or already disposed, so calling onInactive() again does nothing more.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
