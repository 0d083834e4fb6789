/*
 * Logs the result of a cancel request as the localized cancel label, a space, then the Boolean,
 * which prints as "null" when none is passed.
 */
package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.ResultCallback;

class CancelCallback implements ResultCallback<Boolean> {
    final UpgradePresenter owner;

    CancelCallback(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean result) {
        LogUtils.i(Utils.getApp().getString(R.string.cancel) + " " + result);
    }
}
