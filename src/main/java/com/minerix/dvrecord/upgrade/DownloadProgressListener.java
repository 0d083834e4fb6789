/*
 * Relays okdownload progress for the firmware file to a ProgressCallback. Each fetched chunk
 * reports the task's overall offset against its total length, and a completed task reports 100 of
 * 100. Each override calls super first, so DownloadHelper's wrapper behaviour runs before the
 * relay.
 */
package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.minerix.dvrecord.interfaces.ProgressCallback;
import com.minerix.dvrecord.util.DownloadHelper;

class DownloadProgressListener extends DownloadHelper.DownloadListenerWrapper {

    /**
     * -1 means the total length has not been read yet. It is captured from the breakpoint info on
     * the first progress event and reused for every later report.
     */
    private long totalLength = -1;
    final FirmwareManager manager;
    final ProgressCallback callback;

    DownloadProgressListener(FirmwareManager manager, ProgressCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
        super.fetchProgress(task, blockIndex, increaseBytes);
        BreakpointInfo info = task.getInfo();
        if (totalLength == -1) {
            totalLength = info.getTotalLength();
        }
        // Reports the task's overall offset rather than increaseBytes, so the numbers stay
        // cumulative even when several blocks download in parallel.
        long currentLength = info.getTotalOffset();
        LogUtils.i(">>>>>>>>>>进度<<<<<<<<<" + currentLength + "/" + totalLength);
        // The callback may be null, in which case progress is only logged.
        if (callback != null) {
            callback.onProgress(currentLength, totalLength);
        }
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        super.taskEnd(task, cause, realCause);
        // Other end causes, such as an error or a cancel, send nothing to the callback.
        if (EndCause.COMPLETED.equals(cause)) {
            LogUtils.i(">>>>>>>>>>下载完毕<<<<<<<<<");
            if (callback != null) {
                // Sends 100 of 100 instead of byte counts, so a listener that divides current by
                // total still reads the download as full.
                callback.onProgress(100, 100);
            }
        }
    }

}
