/*
 * Handles the reply to the factory-reset request started by FactoryResetConfirmListener. The
 * confirm dialog is dismissed on every reply; a status of "0" counts as success, and anything
 * else, including a null result, counts as failure.
 */
package com.minerix.dvrecord.activity.dvr;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.interfaces.ResultCallback;

class FactoryResetCallback implements ResultCallback<GeneralXmlBean> {
    final FactoryResetConfirmListener host;

    FactoryResetCallback(FactoryResetConfirmListener host) {
        this.host = host;
    }

    @Override
    public void onResult(GeneralXmlBean result) {
        host.dialog.dismiss();
        if (result != null && "0".equals(result.getStatus())) {
            ToastUtils.showShort(host.activity.getString(R.string.factory_reset_was_successful));
            // On success the cached device info is cleared and RESULT_OK is set before finish, so
            // the starting activity learns that the reset went through.
            DeviceInfoCache.getInstance().clearAll();
            host.activity.setResult(Activity.RESULT_OK);
            host.activity.finish();
        } else {
            ToastUtils.showShort(host.activity.getString(R.string.factory_reset_failed));
        }
    }
}
