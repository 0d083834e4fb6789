/*
 * Timer listener that polls the device on each tick and, when the timer finishes, asks
 * MyApplication to start a fresh one, so polling keeps going.
 */
package com.minerix.dvrecord.application;

import android.text.TextUtils;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.data.DataService;
import com.xt.common.CountdownTimer;

class AppCheckCallback implements CountdownTimer.TickListener {
    final MyApplication application;

    AppCheckCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onTick() {
        try {
            GeneralXmlBean fromXml = DataService
                    .sendXmlChecked("3016", "", GeneralXmlBean.class, false);
            // A null reply or any other status is ignored, and a thrown exception is only printed,
            // so one failed poll does not stop later ticks.
            if (fromXml != null && TextUtils.equals(fromXml.getStatus(), "-22")) {
                DataService.handleSessionExpired();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        application.startTimer();
    }
}
