package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.interfaces.ResultCallback;

class UpgradeLifecycleHolder extends androidx.lifecycle.MutableLiveData {

    final FirmwareUpdater repository;
    final ResultCallback callback;
    final boolean immediately;

    UpgradeLifecycleHolder(FirmwareUpdater repository, ResultCallback callback, boolean immediately) {
        this.repository = repository;
        this.callback = callback;
        this.immediately = immediately;
    }

    @Override
    protected void onActive() {
        super.onActive();
        // The disposable is stored on the shared repository field rather than in this holder, so
        // onInactive() can reach it.
        repository.upgradeDisposable = repository.runUpgradeAsync(callback, immediately);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // Disposes whatever upgradeDisposable holds at that moment, and skips it if null or already
        // disposed.
        if (repository.upgradeDisposable != null && !repository.upgradeDisposable.isDisposed()) {
            repository.upgradeDisposable.dispose();
        }
    }

}
