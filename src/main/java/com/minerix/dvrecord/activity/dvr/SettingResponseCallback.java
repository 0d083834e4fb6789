package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.bean.DvrSettingBean;
import com.minerix.dvrecord.bean.DvrSettingSuppotValueBean;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.interfaces.ResultCallback;

/**
 * Applies a setting change locally only after the device answers with status "0".
 */
class SettingResponseCallback implements ResultCallback<GeneralXmlBean> {
    final DvrSettingSuppotValueBean supportValue;
    final DvrSettingBean setting;
    final DvrSettingActivity activity;

    SettingResponseCallback(DvrSettingActivity activity, DvrSettingBean setting, DvrSettingSuppotValueBean value) {
        this.activity = activity;
        this.setting = setting;
        this.supportValue = value;
    }

    @Override
    public void onResult(GeneralXmlBean generalXmlBean) {
        // A null response or any other status leaves the setting, the title and the cache
        // unchanged, and no message is shown.
        if (generalXmlBean == null || !"0".equals(generalXmlBean.getStatus())) {
            return;
        }

        // The local model is updated first so that notifyListChanged and the toast show the new
        // value. The cache is then updated by funId with the value's key.
        setting.setCmdValue(supportValue);
        activity.notifyListChanged();
        activity.showSuccessToast(setting.getTitle(activity.getApplicationContext()));
        DeviceInfoCache.getInstance().setCommandValue(setting.getFunId(), supportValue.getKey());
    }
}
