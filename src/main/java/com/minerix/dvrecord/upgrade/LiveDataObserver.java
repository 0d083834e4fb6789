/*
 * A raw LiveData observer whose onChanged ignores every value it receives.
 */
package com.minerix.dvrecord.upgrade;

class LiveDataObserver implements androidx.lifecycle.Observer {
    final UpgradePresenter owner;

    LiveDataObserver(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
    }
}
