package com.minerix.dvrecord.upgrade;

class IgnoreBooleanConsumer implements d.a.a.f<Boolean> {
    final UpgradePresenter owner;

    IgnoreBooleanConsumer(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
    }
}
