/*
 * Observer of a versions map that saves three entries to AppPrefs. The reply under 9056 goes to
 * saveDeviceSn, 3012 to saveSoftVersion and 9057 to saveHardVersion. The callback receives only
 * the Disposable, and errors and completion are ignored.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.interfaces.ResultCallback;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VersionPrefsObserver implements Observer<HashMap<String, VersionXmlBean>> {
    final DeviceInfoCache cache;
    final ResultCallback callback;

    VersionPrefsObserver(DeviceInfoCache cache, ResultCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable itself is the value handed to the callback; this class passes nothing
        // else to it.
        callback.onResult(d);
    }

    @Override
    public void onNext(HashMap<String, VersionXmlBean> versions) {
        // A missing key yields null, which is passed to AppPrefs unchanged.
        VersionXmlBean sn = versions.get("9056");
        VersionXmlBean app = versions.get("3012");
        VersionXmlBean hardware = versions.get("9057");

        AppPrefs.saveDeviceSn(sn);
        AppPrefs.saveSoftVersion(app);
        AppPrefs.saveHardVersion(hardware);
    }

    /**
     * Prefs keep whatever was saved before the error.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
