package com.minerix.dvrecord.core.util;

import android.app.Activity;
import android.view.View;

final class BackPressClickListener implements View.OnClickListener {

    final Activity activity;

    BackPressClickListener(Activity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
