/*
 * Connects the value picker to the settings screen. It holds the entry that was opened and, when a
 * value is picked, passes both to DvrSettingActivity.applySetting.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.bean.DvrSettingBean;
import com.minerix.dvrecord.bean.DvrSettingSuppotValueBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

class SettingValueCallback implements ResultCallback<DvrSettingSuppotValueBean> {
  final DvrSettingActivity activity;

  /**
   * The entry is captured when the picker opens, so the result applies to that entry even if the
   * list is redrawn in the meantime.
   */
  final DvrSettingBean bean;

  SettingValueCallback(DvrSettingActivity settingActivity, DvrSettingBean settingBean) {
    this.activity = settingActivity;
    this.bean = settingBean;
  }

  @Override
  public void onResult(DvrSettingSuppotValueBean value) {
    this.activity.applySetting(this.bean, value);
  }
}
