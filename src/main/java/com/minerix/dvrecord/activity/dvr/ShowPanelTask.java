package com.minerix.dvrecord.activity.dvr;

/**
 * Shows the control panel again through panelToggler, which restarts its hide countdown.
 */
class ShowPanelTask implements Runnable {
    final GsyPlayerActivity activity;

    ShowPanelTask(GsyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.panelToggler.start();
    }
}
