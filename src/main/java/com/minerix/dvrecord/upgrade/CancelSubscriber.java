package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.data.DataService;

class CancelSubscriber implements d.a.g<Boolean> {
    final UpgradePresenter owner;

    CancelSubscriber(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(d.a.f<Boolean> e) throws Exception {
        DataService.setConnectionListener(null);
        if (e.isDisposed()) {
            return;
        }
        e.onComplete();
    }
}
