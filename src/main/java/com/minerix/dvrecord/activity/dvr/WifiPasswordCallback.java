/*
 * Handles the device's reply to a Wi-Fi password change. Status "0" counts as success. A null
 * reply or any other status shows the failure toast and leaves the dialog open. On success it
 * dismisses the dialog and then tries to turn off the phone's Wi-Fi.
 */
package com.minerix.dvrecord.activity.dvr;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.xt.wifi.AppCommonWifiUtils;

class WifiPasswordCallback implements ResultCallback<GeneralXmlBean> {
    final WifiPasswordDialog dialog;

    WifiPasswordCallback(WifiPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(GeneralXmlBean generalXmlBean) {
        if (generalXmlBean == null || !"0".equals(generalXmlBean.getStatus())) {
            // The dialog stays open here, so the user can edit the password and confirm again.
            ToastUtils.showShort(R.string.wifi_password_modification_failed_please_try_again_later);
        } else {
            ToastUtils.showShort(R.string.wifi_password_changed_successfully_device_is_restarting);
            // Dismissing also fires WifiDialogDismissListener, which disposes the request this
            // reply belongs to.
            dialog.dismiss();

            // The success toast and the ConnectDvrActivity launch only happen when turning off the
            // phone's Wi-Fi succeeds.
            if (AppCommonWifiUtils.disableWifi(AppCommonWifiUtils.getWifiManager())) {
                dialog.activity.showSuccessToast(dialog.setting.getTitle(dialog.activity.getApplicationContext()));
                ConnectDvrActivity.launchIfNotRunning(dialog.activity);
            }
        }
    }
}
