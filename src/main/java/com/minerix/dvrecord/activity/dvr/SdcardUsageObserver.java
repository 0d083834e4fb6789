/*
 * Takes one map of device values keyed by id and passes the free and total entries to the
 * activity's updateStorageUsage. That method fills a value label and a unit label and returns the
 * number. From the two results this code works out the used percentage for sdcardView and the
 * remaining percentage for the text.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows free and total card space and the used percentage; its subscription is stored as the
 * activity's usage disposable.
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
        // Errors are only printed, so the labels keep whatever they showed before.
        t.printStackTrace();
    }

    @Override
    public void onNext(HashMap<String, GeneralXmlValueBean> values) {
        // An empty map disables the panel and leaves the labels as they are.
        if (values.size() > 0) {
            try {
                // A missing key passes null to updateStorageUsage; that method decides what the
                // null produces.
                float freeSpace = activity.updateStorageUsage(values.get("3017"), activity.surplusValueText, activity.surplusUnitText);
                float totalSpace = activity.updateStorageUsage(values.get("9058"), activity.totalText, activity.totalUnitText);
                // The panel's enabled state follows hasCard, which this method reads but never
                // sets.
                activity.contentPanel.setEnabled(activity.hasCard);

                // A total of zero skips the division and shows 0 used and 0 remaining.
                if (totalSpace != 0) {
                    float usedSpace = (totalSpace - freeSpace);
                    usedSpace *= 100;
                    // Example: a total of 32 and 7.9 free give 24.1 * 100 = 2410, and 2410 / 32 =
                    // 75.3, which the cast truncates to 75, so the text shows 25.
                    int usedPercent = (int) (usedSpace / totalSpace);
                    activity.sdcardView.setProgress(usedPercent);
                    activity.surplusPercentText.setText(String.format(activity.getString(R.string.sdcard_surplus), "" + (100 - usedPercent)));
                } else {
                    activity.sdcardView.setProgress(0);
                    activity.surplusPercentText.setText(String.format(activity.getString(R.string.sdcard_surplus), "0"));
                }
            } catch (Exception e) {
                // Any exception while filling the views is printed, and the updates after it are
                // skipped.
                e.printStackTrace();
            }
        } else {
            activity.contentPanel.setEnabled(false);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.usageDisposable = d;
    }
}
