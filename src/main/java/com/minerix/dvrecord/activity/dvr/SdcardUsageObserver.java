package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows free and total card space and the used percentage; its subscription is stored as the
 * activity's timer disposable.
 */
class SdcardUsageObserver implements Observer<HashMap<String, GeneralXmlValueBean>> {
    final SdcardInfoNewActivity activity;

    SdcardUsageObserver(SdcardInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() { }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onNext(HashMap<String, GeneralXmlValueBean> dataBean) {
        // An empty map only disables the panel and leaves the texts as they were.
        if (dataBean.size() > 0) {
            try {
                float freeUsage = activity.updateStorageUsage(dataBean.get("3017"), activity.surplusValueText, activity.unit2Text);
                float totalUsage = activity.updateStorageUsage(dataBean.get("9058"), activity.totalText, activity.unit1Text);
                activity.contentPanel.setEnabled(activity.hasCard);

                // A total of zero would divide by zero, so progress and the remaining text fall
                // back to 0.
                if (totalUsage != 0) {
                    float surplusUsage = (totalUsage - freeUsage);
                    surplusUsage *= 100;
                    // Used percent, truncated: a total of 32 with 8 free gives (24 * 100) / 32 =
                    // 75, and the text shows 25 remaining.
                    int surplusPercent = (int) (surplusUsage / totalUsage);
                    activity.sdcardView.setProgress(surplusPercent);
                    activity.surplusPercentText.setText(String.format(activity.getString(R.string.sdcard_surplus), "" + (100 - surplusPercent)));
                } else {
                    activity.sdcardView.setProgress(0);
                    activity.surplusPercentText.setText(String.format(activity.getString(R.string.sdcard_surplus), "0"));
                }
            } catch (Exception e) {
                // Any exception is logged, and the rest of the updates for this emission are
                // skipped.
                e.printStackTrace();
            }
        } else {
            activity.contentPanel.setEnabled(false);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.timerDisposable = d;
    }
}
