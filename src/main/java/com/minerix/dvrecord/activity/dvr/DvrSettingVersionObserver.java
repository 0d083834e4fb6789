/*
 * Receives device version data and, when the entry under key "3012" reports a version starting
 * with G700S, removes the setting titled str_dev_manger_setting7 and refreshes the list.
 * Subscription, error and completion events are ignored.
 */
package com.minerix.dvrecord.activity.dvr;

import android.text.TextUtils;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DvrSettingVersionObserver implements Observer<HashMap<String, VersionXmlBean>> {

    final DvrSettingViewActivity activity;

    DvrSettingVersionObserver(DvrSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HashMap<String, VersionXmlBean> versionMap) {
        // A null map, a missing "3012" entry or an empty version string all leave the list
        // unchanged.
        if (null == versionMap) {
            return;
        }

        VersionXmlBean versionXmlBean = versionMap.get("3012");
        if (null == versionXmlBean) {
            return;
        }

        String version = versionXmlBean.getVersion();
        if (TextUtils.isEmpty(version)) {
            return;
        }

        // G700S 版本移除该设置项
        if (!version.matches("(?i)^G700S.*?$")) {
            return;
        }

        // The row is found by its localized title, so the lookup depends on the current language
        // string matching the bean's title.
        this.activity.settingList.remove(this.activity.findSettingByTitle(
                this.activity.getString(R.string.str_dev_manger_setting7)));
        this.activity.notifyListChanged();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
