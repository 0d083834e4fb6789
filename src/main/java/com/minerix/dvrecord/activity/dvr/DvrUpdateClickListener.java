/*
 * Handles taps on the update row. If no current version is known yet, or the result text is
 * hidden, it refreshes the version and asks for an update check. Otherwise it starts an upgrade
 * only when the shown text equals the new-version string.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.minerix.dvrecord.R;

class DvrUpdateClickListener implements View.OnClickListener {
    final DvrUpdateActivity activity;

    DvrUpdateClickListener(DvrUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.checkUpdateView) {
            if (activity.currentVersion == null || activity.checkUpdateValueText.getVisibility() == View.GONE) {
                activity.refreshVersion(true);
            } else {
                if (activity.getString(R.string.discover_new_version)
                        .equals(activity.checkUpdateValueText.getText())) {
                    activity.updateHelper.startUpgrade(true);
                }
            }
        } else {
            v.getId();
        }
    }
}
