/*
 * Posted 2000 ms after a successful photo to re-enable both photo controls; the isActivityAlive
 * check skips the views if the activity is no longer alive by then.
 */
package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

class EnableControlsIfAliveRunnable implements Runnable {
    final TakePhotoRunnable owner;

    EnableControlsIfAliveRunnable(TakePhotoRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(this.owner.owner.activity)) {
            this.owner.owner.activity.photoButton.setEnabled(true);
            this.owner.owner.activity.photoLandscapeView.setEnabled(true);
        }
    }
}
