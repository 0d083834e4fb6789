package com.minerix.dvrecord.upgrade;

class LifecycleActiveObserver extends androidx.lifecycle.p {
    final UpgradePresenter owner;

    LifecycleActiveObserver(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    protected void c() {
        super.c();
    }

    @Override
    protected void d() {
        super.d();

        owner.upgrading = false;
    }
}
