/*
 * Launches ConnectDvrActivity through launchIfNotRunning, using the activity held by the click
 * listener's presenter reference.
 */
package com.minerix.dvrecord.upgrade;


import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;

class ConnectDvrRunnable implements Runnable {
    final ReconnectClickListener owner;

    ConnectDvrRunnable(ReconnectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConnectDvrActivity.launchIfNotRunning(owner.owner.activityRef.get());
    }
}
