/*
 * Receives the downloaded APK path from UpdateUtils and hands it to an InstallRunnable via
 * ThreadUtils.runOnMain, because that runnable touches views and starts the install.
 */
package com.minerix.dvrecord.activity.welcome;

import com.minerix.dvrecord.UpdateUtils;
import com.xt.common.ThreadUtils;

class PathCallbackAdapter implements UpdateUtils.CompleteCallback {

    final UpdateClickListener listener;

    PathCallbackAdapter(UpdateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloaded(String path) {
        ThreadUtils.runOnMain(new InstallRunnable(this, path));
    }
}
