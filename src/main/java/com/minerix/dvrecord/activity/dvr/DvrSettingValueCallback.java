/*
 * Copies current values read from the device into the settings list. Each setting's funId is
 * looked up in the result map, matching non-empty values are written into the bean, and the list
 * is refreshed once at the end.
 */
package com.minerix.dvrecord.activity.dvr;

import android.text.TextUtils;

import com.minerix.dvrecord.bean.DvrSettingBean;
import com.minerix.dvrecord.interfaces.CmdValue;
import com.minerix.dvrecord.interfaces.ResultCallback;

import java.util.HashMap;

class DvrSettingValueCallback implements ResultCallback<HashMap<String, CmdValue>> {

    final DvrSettingActivity activity;

    DvrSettingValueCallback(DvrSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HashMap<String, CmdValue> settingValuesMap) {
        // A null or empty map changes nothing and skips the refresh.
        if (settingValuesMap != null && settingValuesMap.size() > 0) {
            for (int i = 0; i < this.activity.getSettingCount(); i++) {
                DvrSettingBean settingBean = this.activity.getSettingAt(i);
                // Settings without a funId cannot be matched and are skipped.
                if (null != settingBean && !TextUtils.isEmpty(settingBean.getFunId())) {
                    CmdValue cmdValue = settingValuesMap.get(settingBean.getFunId());
                    // Missing or empty values keep the bean's existing value; for a bean with
                    // funId X and map entry X mapped to "1", the bean's cmdValue becomes "1".
                    if (null != cmdValue && !TextUtils.isEmpty(cmdValue.getCmdValue())) {
                        settingBean.setCmdValue(cmdValue.getCmdValue());
                    }
                }
            }
            // Notifies once after the loop rather than per changed item.
            this.activity.notifyListChanged();
        }
    }

}
