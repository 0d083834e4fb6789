package com.minerix.dvrecord.activity.welcome;

import com.minerix.dvrecord.UpdateUtils;

class ErrorCallbackAdapter implements UpdateUtils.ErrorCallback {

    final UpdateClickListener task;

    ErrorCallbackAdapter(UpdateClickListener task) {
        this.task = task;
    }

    @Override
    public void onError(Throwable t) {
        // A failed download does not block startup. It routes to login or DVR connection.
        task.activity.launchFlow.handleError(t);
    }
}
