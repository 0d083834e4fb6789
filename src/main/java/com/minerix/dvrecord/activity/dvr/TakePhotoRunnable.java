/*
 * Takes a photo unless checkTfCard(true) returns true, then re-enables the photo controls that
 * RtspClickListener disabled. Each outcome uses its own runnable through the main thread.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.data.DataService;
import com.xt.common.DisplayUtils;
import com.xt.common.ThreadUtils;

class TakePhotoRunnable implements Runnable {
    final RtspClickListener owner;

    TakePhotoRunnable(RtspClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.activity.checkTfCard(true)) {
            ThreadUtils.runOnMain(new RetryEnableControlsRunnable(this));
        } else {
            GeneralXmlBean result = DataService.takePhoto();
            // Null or a non-success status re-enables the controls at once. Success shows a toast
            // and waits 2000 ms first, which spaces out captures.
            if (result == null || !DataService.isSuccessStatus(result.getStatus())) {
                ThreadUtils.runOnMain(new EnableControlsRunnable(this));
            } else {
                DisplayUtils.showToastRes(R.string.successful_photo);
                ThreadUtils.getMainHandler().postDelayed(new EnableControlsIfAliveRunnable(this), 2000);
            }
        }
    }
}
