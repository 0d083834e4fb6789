/*
 * Error step of the picture screen's load. The loading dialog is dismissed and the error printed
 * in every case, but only a RequestError shows a failure toast and closes the screen.
 */
package com.minerix.dvrecord.activity.dvr;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.error.RequestError;

import io.reactivex.functions.Consumer;

class PicPreviewErrorConsumer implements Consumer<Throwable> {
    final  PicPreviewActivity activity;

    PicPreviewErrorConsumer(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.dismissLoadingDialog();
        throwable.printStackTrace();
        // Any other error leaves the screen open with no message.
        if (throwable instanceof RequestError) {
            // The photo or video wording follows the same title test as PicListLoadConsumer.
            if (activity.getString(R.string.photo).equals(activity.title)) {
                ToastUtils.showShort(R.string.photo_acquisition_failed_please_try_again);
            } else {
                ToastUtils.showShort(R.string.video_acquisition_failed_please_try_again);
            }
            activity.finish();
        }
    }
}
