package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.minerix.dvrecord.R;

/**
 * Only the check-update view has an action here. Any other view is ignored.
 */
class DvrUpdateClickListener implements View.OnClickListener {
    final DvrUpdateActivity bind;

    DvrUpdateClickListener(DvrUpdateActivity bind) {
        this.bind = bind;
    }

    @Override
    public void onClick(View v) {
        if (v == bind.checkUpdateView) {
            // With no version yet, or with the result text hidden, a tap checks versions again.
            // Otherwise it upgrades only when the text reads the new-version string.
            if (bind.currentVersion == null || bind.checkUpdateValueText.getVisibility() == View.GONE) {
                bind.refreshVersion(true);
            } else {
                if (bind.getString(R.string.discover_new_version)
                        .equals(bind.checkUpdateValueText.getText())) {
                    bind.updateHelper.startUpgrade(true);
                }
            }
        } else {
            v.getId();
        }
    }
}
