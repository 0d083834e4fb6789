/*
 * Callback given to doUpgrade that turns its single result into one onNext followed by onComplete
 * on the upgrade stream's emitter.
 */
package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.Utils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.interfaces.ResultCallback;

class UpgradeResultConsumer implements ResultCallback<KeyValueItem<Boolean, String>> {

    final UpgradeObservable owner;
    final io.reactivex.ObservableEmitter emitter;

    UpgradeResultConsumer(UpgradeObservable owner, io.reactivex.ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onResult(KeyValueItem<Boolean, String> boolStrKeyValueItem) {
        // After disposal, which also clears upgrading through UpgradeCancelHandler, a late result
        // is dropped.
        if (emitter.isDisposed()) return;

        KeyValueItem<Boolean, String> result = null;
        // A null result is reported as a failure with the "upgrade unsuccessful" text, so
        // subscribers never receive null.
        if (null == boolStrKeyValueItem) {
            result = new KeyValueItem<>(false,
                    Utils.getApp().getString(R.string.upgrade_unsuccessful));
        } else {
            result = boolStrKeyValueItem;
        }

        emitter.onNext(result);
        emitter.onComplete();
    }

}
