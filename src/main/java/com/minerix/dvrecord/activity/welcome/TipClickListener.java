/*
 * Advances the permission tip dialogs. OK drops the tip just shown at index 0 and shows the next
 * one; showPermissionTips exits the app once none remain.
 */
package com.minerix.dvrecord.activity.welcome;

import android.view.View;

import java.util.List;

class TipClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    final List<String> tips;

    TipClickListener(WelcomeActivity activity, List<String> tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public void onClick(View v) {
        tips.remove(0);
        activity.showPermissionTips(tips);
    }
}
