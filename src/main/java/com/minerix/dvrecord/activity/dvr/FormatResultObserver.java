package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reports the outcome of a card format request and dismisses the progress dialog.
 */
class FormatResultObserver implements Observer<GeneralXmlBean> {
    final SdcardInfoNewActivity activity;

    FormatResultObserver(SdcardInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.dismissDialog();
    }

    @Override
    public void onError(Throwable t) {
        // The dialog is dismissed even on error, then a failure message is shown.
        activity.dismissDialog();
        activity.showMessage(activity.getString(R.string.Format_failed));
    }

    @Override
    public void onNext(GeneralXmlBean dataBean) {
        // A null result counts as a failure and keeps the screen open.
        if (dataBean == null) {
            activity.showMessage(activity.getString(R.string.Format_failed));
        } else {
            // Only status "0" counts as success; on success the message is shown and then the
            // screen closes.
            activity.showMessage("0".equals(dataBean.getStatus()) ? activity.getString(R.string.Format_successfully) : activity.getString(R.string.Format_failed));

            if ("0".equals(dataBean.getStatus()))
                activity.finish();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.formatDisposable = d;
    }
}
