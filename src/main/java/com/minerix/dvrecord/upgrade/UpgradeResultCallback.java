/*
 * Finishes an upgrade run on the UI side: the tip dialog is untracked and dismissed, then success
 * opens the presenter's Wi-Fi reset dialog, while failure shows the result message as a short
 * toast and clears the connection listener.
 */
package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.view.dialog.TipDialog;

class UpgradeResultCallback implements ResultCallback<KeyValueItem<Boolean, String>> {
    final UpgradePresenter owner;
    final TipDialog dialog;

    UpgradeResultCallback(UpgradePresenter owner, TipDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResult(KeyValueItem<Boolean, String> result) {
        LogUtils.i("" + result);
        owner.dialogs.remove(dialog);
        dialog.dismiss();
        if (result.getKey()) {
            owner.showWifiResetDialog();
        } else {
            ToastUtils.showShort(result.getValue());
            owner.clearConnectionListenerAsync();
        }
    }
}
