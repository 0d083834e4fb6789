package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.ResultBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

class UpdateCheckCallback implements ResultCallback<ResultBean<Boolean>> {
    final DvrUpdateActivity bind;

    UpdateCheckCallback(DvrUpdateActivity bind) {
        this.bind = bind;
    }

    @Override
    public void onResult(final ResultBean<Boolean> result) {
        bind.checkUpdateValueText.setVisibility(View.VISIBLE);
        bind.checkUpdateValueText
                .setText(
                        result.isSuccess() && result.getValue() ? bind.getString(R.string.discover_new_version)
                                : bind.getString(R.string.is_the_latest_version));
    }
}
