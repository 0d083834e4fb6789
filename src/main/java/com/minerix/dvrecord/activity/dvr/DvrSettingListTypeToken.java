/*
 * Gson type token that captures List<DvrSettingBean> as a full generic type, so a JSON array can
 * be read as a list of settings.
 */
package com.minerix.dvrecord.activity.dvr;

import com.google.gson.reflect.TypeToken;
import com.minerix.dvrecord.bean.DvrSettingBean;

import java.util.List;

class DvrSettingListTypeToken extends TypeToken<List<DvrSettingBean>> {

    final DvrSettingViewActivity activity;

    DvrSettingListTypeToken(DvrSettingViewActivity activity) {
        this.activity = activity;
    }

}
