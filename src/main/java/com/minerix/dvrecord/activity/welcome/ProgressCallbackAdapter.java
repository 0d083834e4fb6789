package com.minerix.dvrecord.activity.welcome;

import com.minerix.dvrecord.UpdateUtils;
import com.xt.common.ThreadUtils;
import com.xt.common.http.download.DownloadInfo;

class ProgressCallbackAdapter implements UpdateUtils.ProgressCallback {

    final UpdateClickListener task;

    ProgressCallbackAdapter(UpdateClickListener task) {
        this.task = task;
    }

    @Override
    public void onProgress(DownloadInfo progress) {
        // Download progress may arrive off the UI thread, so the bar update is moved to the main
        // thread.
        ThreadUtils.runOnMain(new ProgressUpdateRunnable(this, progress));
    }
}
