/*
 * Stores the map entries under "3012" and "9057" as the activity's current and latest versions,
 * then asks the activity to show them, passing checkUpdate along. A missing key stores null.
 * Errors and completion are ignored, so a failed load leaves both fields unchanged.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

class VersionMapObserver implements Observer<HashMap<String, VersionXmlBean>> {
    final DvrUpdateActivity activity;
    final boolean checkUpdate;

    VersionMapObserver(DvrUpdateActivity activity, boolean checkUpdate) {
        this.activity = activity;
        this.checkUpdate = checkUpdate;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HashMap<String, VersionXmlBean> value) {
        activity.currentVersion = value.get("3012");
        activity.latestVersion = value.get("9057");
        activity.showVersions(checkUpdate);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
