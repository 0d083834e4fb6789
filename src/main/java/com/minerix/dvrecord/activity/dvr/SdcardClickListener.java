package com.minerix.dvrecord.activity.dvr;

import android.view.View;

class SdcardClickListener implements View.OnClickListener {
    final SdcardInfoNewActivity activity;

    SdcardClickListener(SdcardInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hasCard is read straight after the refresh call; formatting starts only when it is true.
        activity.refreshSdcardInfo();

        if (activity.hasCard) {
            activity.formatSdcard();
        }
    }
}
