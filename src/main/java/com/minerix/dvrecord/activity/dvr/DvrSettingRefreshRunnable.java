/*
 * Refreshes the settings list by telling the activity's adapter that its whole data set changed.
 */
package com.minerix.dvrecord.activity.dvr;

class DvrSettingRefreshRunnable implements Runnable {

    final DvrSettingViewActivity activity;

    DvrSettingRefreshRunnable(DvrSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing if the adapter has not been created yet.
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }

}
