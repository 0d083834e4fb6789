package com.minerix.dvrecord.activity.dvr;

/**
 * Finishes the live view's panelToggler at once; its listener ignores the change on this screen.
 */
class FinishPanelTogglerRunnable implements Runnable {
    final RtspPlayActivity activity;

    FinishPanelTogglerRunnable(RtspPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.panelToggler.finish();
    }
}
