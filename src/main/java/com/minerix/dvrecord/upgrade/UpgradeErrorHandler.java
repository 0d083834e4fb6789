/*
 * Error consumer for the upgrade stream that reports any throwable as a normal failure. Callers
 * get a KeyValueItem of false with the localized "upgrade unsuccessful" text through notifyResult,
 * the same shape as other results.
 */
package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.interfaces.ResultCallback;

class UpgradeErrorHandler implements io.reactivex.functions.Consumer<Throwable> {

    final FirmwareUpdater repository;
    final ResultCallback callback;

    UpgradeErrorHandler(FirmwareUpdater repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    public void accept(Throwable throwable) throws Exception {
        // The stack trace and message are only logged. The callback gets the fixed string, not the
        // exception text.
        throwable.printStackTrace();
        LogUtils.w("发送错误，升级失败" + throwable.getMessage());
        repository.notifyResult(callback, new KeyValueItem<>(false,
                Utils.getApp().getString(R.string.upgrade_unsuccessful)));
    }
}
