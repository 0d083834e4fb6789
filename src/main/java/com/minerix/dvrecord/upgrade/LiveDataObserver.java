package com.minerix.dvrecord.upgrade;

class LiveDataObserver implements androidx.lifecycle.q {
    final UpgradePresenter owner;

    LiveDataObserver(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object value) {
    }
}
