/*
 * Shows the result text. It reads as the new-version string only when the call succeeded and its
 * value is true; any failure shows the latest-version string. DvrUpdateClickListener later
 * compares this text when deciding whether to upgrade.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.ResultBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

class UpdateCheckCallback implements ResultCallback<ResultBean<Boolean>> {
    final DvrUpdateActivity activity;

    UpdateCheckCallback(DvrUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ResultBean<Boolean> result) {
        activity.checkUpdateValueText.setVisibility(View.VISIBLE);
        activity.checkUpdateValueText
                .setText(
                        result.isSuccess() && result.getValue() ? activity.getString(R.string.discover_new_version)
                                : activity.getString(R.string.is_the_latest_version));
    }
}
