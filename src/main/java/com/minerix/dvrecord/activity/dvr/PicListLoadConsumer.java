/*
 * Success step of the picture screen's load. It dismisses the loading dialog, shows a toast when
 * nothing was found, hands the items to the fragment and then calls onDataLoaded.
 */
package com.minerix.dvrecord.activity.dvr;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.xt.common.AppCommonContextUtils;

import java.util.List;

import io.reactivex.functions.Consumer;

class PicListLoadConsumer implements Consumer<List<? extends Object>> {
    final  PicPreviewActivity activity;

    PicListLoadConsumer(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<? extends Object> items) throws Exception {
        // Nothing is touched once the activity is no longer alive, since its views and fragment
        // may no longer be usable.
        if (AppCommonContextUtils.isActivityAlive(activity)) {
            activity.dismissLoadingDialog();
            if (items.size() <= 0) {
                // A title equal to the photo string gets the photo message; any other title gets
                // the video message.
                if (activity.getString(R.string.photo).equals(activity.title)) {
                    ToastUtils.showShort(R.string.no_more_photos);
                } else {
                    ToastUtils.showShort(R.string.no_more_videos);
                }
            }
            // An empty list is still passed to the fragment, and onDataLoaded still runs.
            activity.fragment.setItems(items);
            activity.onDataLoaded();
        }
    }
}
