/*
 * Receives download progress from UpdateUtils and posts a new ProgressUpdateRunnable to the main
 * thread for every progress event. Each runnable carries its own DownloadInfo snapshot.
 */
package com.minerix.dvrecord.activity.welcome;

import com.minerix.dvrecord.UpdateUtils;
import com.xt.common.ThreadUtils;
import com.xt.common.http.download.DownloadInfo;

class ProgressCallbackAdapter implements UpdateUtils.ProgressCallback {

    final UpdateClickListener listener;

    ProgressCallbackAdapter(UpdateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(DownloadInfo progress) {
        ThreadUtils.runOnMain(new ProgressUpdateRunnable(this, progress));
    }
}
