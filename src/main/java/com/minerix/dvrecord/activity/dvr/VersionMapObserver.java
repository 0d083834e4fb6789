package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Stores 3012 as the current version and 9057 as the latest, then redraws. Either one is null when
 * its key is absent. Errors are ignored.
 */
class VersionMapObserver implements Observer<HashMap<String, VersionXmlBean>> {
    final DvrUpdateActivity bind;
    final boolean dvrAndCheck;

    VersionMapObserver(DvrUpdateActivity bind, boolean dvrAndCheck) {
        this.bind = bind;
        this.dvrAndCheck = dvrAndCheck;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HashMap<String, VersionXmlBean> value) {
        bind.currentVersion = value.get("3012");
        bind.latestVersion = value.get("9057");
        bind.showVersions(dvrAndCheck);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
