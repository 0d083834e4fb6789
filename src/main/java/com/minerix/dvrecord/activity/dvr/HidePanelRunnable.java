package com.minerix.dvrecord.activity.dvr;

/**
 * Hides the live view's control panel at once through its panelToggler.
 */
class HidePanelRunnable implements Runnable {
    final RtspPlayActivity activity;

    HidePanelRunnable(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.panelToggler.finish();
    }
}
