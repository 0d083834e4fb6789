/*
 * Input dialog for changing the device's Wi-Fi password. It is prefilled with the passphrase from
 * the cached 3029 command when that entry is an SsidXmlBean. shouldIntercept checks the text and
 * sends it through DataService.setWifiPassword with a WifiPasswordCallback. WifiPasswordCallback
 * dismisses the dialog on success. The dismiss listener set in initViews disposes any request
 * still pending.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.DvrSettingBean;
import com.minerix.dvrecord.bean.dev_response.SsidXmlBean;
import com.minerix.dvrecord.dialog.InputDialog;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.interfaces.CmdValue;

import io.reactivex.disposables.Disposable;

class WifiPasswordDialog extends InputDialog {
    final DvrSettingActivity activity;
    final DvrSettingBean setting;
    Disposable requestDisposable;

    WifiPasswordDialog(DvrSettingActivity activity, Context context, boolean cancelable, DvrSettingBean setting) {
        super(context, cancelable);
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title is the value description of the setting found by that title string;
        // getValueDes is called on the result directly, so that setting has to be in the
        // activity's list.
        setTitle(activity.findSettingByTitle(activity.getString(R.string.str_dev_manger_setting1)).getValueDes());
        etInput.setHint(R.string.default_12345678);
        CmdValue ssidValue = DeviceInfoCache.getInstance().getCommand("3029");
        // If the cached entry is missing or of another CmdValue type, the field stays empty and
        // only the hint shows.
        if (ssidValue instanceof SsidXmlBean) {
            String passphrase = ((SsidXmlBean) ssidValue).getPassphrase();
            etInput.setText(passphrase);
        }

        setOnDismissListener(new WifiDialogDismissListener(this));
    }

    @Override
    protected boolean shouldIntercept() {
        String wifiPassword = etInput.getText().toString();
        if (TextUtils.isEmpty(wifiPassword)) {
            activity.showToast(activity.getString(R.string.please_enter_wifi_password));
            return true;
        }

        // Fewer than 8 characters is refused: "1234567" (7) is rejected and "12345678" passes.
        if (wifiPassword.length() < 8) {
            ToastUtils.showShort(R.string.wifi_password_input_is_too_short);
            return true;
        }

        requestDisposable = DataService.setWifiPassword(wifiPassword, new WifiPasswordCallback(this));
        // Returns true on every path, including after sending; closing the dialog is left to
        // WifiPasswordCallback on success.
        return true;
    }
}
