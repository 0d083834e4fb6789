/*
 * Handles one device version reply in a retrying check: a null reply or empty version restarts the
 * check with one fewer retry, while a usable version is cached, clears the checking flag and goes
 * on to the upgrade-need check.
 */
package com.minerix.dvrecord.upgrade;

import android.text.TextUtils;

import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.interfaces.ResultCallback;

class VersionCallback implements ResultCallback<VersionXmlBean> {
    final UpgradePresenter owner;
    final int retryCount;

    VersionCallback(UpgradePresenter owner, int retryCount) {
        this.owner = owner;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(VersionXmlBean versionInfo) {
        if (versionInfo == null || TextUtils.isEmpty(versionInfo.getVersion())) {
            owner.startVersionCheck(retryCount - 1);
        } else {// 有数据
            DeviceInfoCache.getInstance().putVersion(versionInfo);
            owner.checkingVersion = false;
            UpgradePresenter.callCheckUpgradeNeeded(owner, versionInfo.getVersion());
        }
    }
}
