/*
 * When run, calls notifyDataSetChanged on the activity's adapter so every row is rebound from its
 * current list.
 */
package com.minerix.dvrecord.activity.dvr;

class AboutDvrRefreshRunnable implements Runnable {
    final AboutDvrActivity activity;

    AboutDvrRefreshRunnable(AboutDvrActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        this.activity.adapter.notifyDataSetChanged();
    }
}
