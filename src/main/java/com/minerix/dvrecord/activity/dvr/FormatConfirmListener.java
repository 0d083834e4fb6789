package com.minerix.dvrecord.activity.dvr;

import android.view.View;

class FormatConfirmListener implements View.OnClickListener {
    final SdcardInfoNewActivity activity;

    FormatConfirmListener(SdcardInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hasCard is read straight after the dismiss call; formatting starts only when it is true.
        activity.dismissDialog();

        if (activity.hasCard) {
            activity.formatSdcard();
        }
    }
}
