/*
 * Final step of the delayed card-check chain. It reaches the activity through the owning
 * runnable's click handler and starts the settings screen from that activity.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Intent;

import com.minerix.dvrecord.activity.SettingsActivity;
import com.minerix.dvrecord.base.BaseNewActivity;

class OpenSettingsRunnable implements Runnable {
    final CheckCardThenOpenSettingsRunnable owner;

    OpenSettingsRunnable(CheckCardThenOpenSettingsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseNewActivity activity = owner.clickHandler.activity;
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
