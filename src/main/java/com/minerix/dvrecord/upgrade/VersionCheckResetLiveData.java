/*
 * A LiveData whose only added behaviour is clearing owner.checkingVersion once it has no active
 * observers left.
 */
package com.minerix.dvrecord.upgrade;

class VersionCheckResetLiveData extends androidx.lifecycle.MutableLiveData {
    final UpgradePresenter owner;

    VersionCheckResetLiveData(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    protected void onActive() {
        super.onActive();
    }

    @Override
    protected void onInactive() {
        super.onInactive();

        owner.checkingVersion = false;
    }
}
