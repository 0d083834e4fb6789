/*
 * Forwards a failed update download to LaunchFlow.handleError. That method does not inspect the
 * Throwable and continues to login or the DVR connect screen, depending on the stored power key.
 */
package com.minerix.dvrecord.activity.welcome;

import com.minerix.dvrecord.UpdateUtils;

class ErrorCallbackAdapter implements UpdateUtils.ErrorCallback {

    final UpdateClickListener listener;

    ErrorCallbackAdapter(UpdateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable t) {
        listener.activity.launchFlow.handleError(t);
    }
}
