/*
 * Receives an upgrade-need result and, only when the check succeeded and reported that an upgrade
 * is needed, has the presenter show its new-version dialog with a null argument.
 */
package com.minerix.dvrecord.upgrade;

import com.minerix.dvrecord.bean.dev_response.ResultBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

class UpgradeCheckCallback implements ResultCallback<ResultBean<Boolean>> {
    final UpgradePresenter owner;

    UpgradeCheckCallback(UpgradePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResultBean<Boolean> updateInfo) {
        if (updateInfo.isSuccess() && updateInfo.getValue()) {
            UpgradePresenter.callShowNewVersionDialog(owner, null);
        }
    }
}
