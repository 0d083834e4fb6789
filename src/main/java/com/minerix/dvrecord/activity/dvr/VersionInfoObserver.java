/*
 * Fills AboutDvrActivity's version rows from one map of device values. Each of three fixed keys is
 * looked up and applied to the row found by its title string. Completion then triggers a list
 * refresh, and the subscription is stored in the activity's disposable field.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VersionInfoObserver implements Observer<HashMap<String, VersionXmlBean>> {
    final AboutDvrActivity activity;

    VersionInfoObserver(AboutDvrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Runs only on completion; onError does nothing, so a failed request never reaches
        // refreshVersionList.
        activity.refreshVersionList();
    }

    @Override
    public void onError(Throwable e) { }

    @Override
    public void onNext(HashMap<String, VersionXmlBean> map) {
        // A null or empty map leaves all three rows untouched. A key that is absent still passes
        // null to applyVersion.
        if (map != null && map.size() > 0) {
            activity.applyVersion(map.get("3012"), activity.findItemByTitle(activity.getString(R.string.Video_recorder_software_version_number)));
            activity.applyVersion(map.get("9056"), activity.findItemByTitle(activity.getString(R.string.devise_serial_number)));
            activity.applyVersion(map.get("9057"), activity.findItemByTitle(activity.getString(R.string.Recorder_hardware_version_number)));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The stored subscription is what the activity has available to dispose of.
        activity.disposable = d;
    }
}
