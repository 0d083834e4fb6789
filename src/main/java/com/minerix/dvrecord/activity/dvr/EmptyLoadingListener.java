/*
 * A LoadingView.VisibilityListener for GsyPlayerActivity whose callback ignores every show and
 * hide notification.
 */
package com.minerix.dvrecord.activity.dvr;

class EmptyLoadingListener implements LoadingView.VisibilityListener {
    final GsyPlayerActivity activity;

    EmptyLoadingListener(GsyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }
}
