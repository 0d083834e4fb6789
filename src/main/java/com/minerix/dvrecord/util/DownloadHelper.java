/*
 * Checks whether a file at a given URL and path has finished downloading, and starts downloads
 * with the OkDownload library. Both the check and the download identify a task by URL, parent
 * directory and file name, so a status query only matches a download built with the same three
 * values. startDownload either reports completion at once or runs the task through a wrapper that
 * passes each callback on to an optional listener.
 */
package com.minerix.dvrecord.util;

import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DownloadHelper {
    /**
     * 判断文件是否已经下载
     */
    public static boolean isFileDownloaded(String url, String fullFilePath) {
        // Guards before building a File, so null and empty paths return false.
        if (TextUtils.isEmpty(fullFilePath)) {
            return false;
        }

        return DownloadHelper.isDownloadCompleted(url, new File(fullFilePath));
    }

    /**
     * 判断文件是否已经下载
     */
    public static boolean isDownloadCompleted(String url, File file) {
        if (TextUtils.isEmpty(url) || file == null) {
            return false;
        }

        // A missing file gives false without consulting OkDownload's stored progress records.
        if (!file.exists()) {
            return false;
        }

        // The task is built only to query its status and is never run; its URL, directory and file
        // name mirror startDownload so both name the same task.
        final DownloadTask task = new DownloadTask.Builder(url, file.getParentFile())
                .setFilename(file.getName())
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .build();

        return StatusUtil.isCompleted(task);
    }

    /**
     * 后台开始下载任务
     */
    public static void startDownload(String url, File file, DownloadListener listener) {
        if (TextUtils.isEmpty(url) || file == null) {
            return;
        }

        // Creates the target directory tree first; mkdirs returns false when it already exists,
        // which is ignored.
        file.getParentFile().mkdirs();

        // Progress callbacks come at least 30 ms apart, an already completed file is passed over
        // rather than fetched again, and with automatic UI-thread callbacks off every listener
        // method runs on the download thread.
        final DownloadTask task = new DownloadTask.Builder(url, file.getParentFile())
                .setFilename(file.getName())
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .setAutoCallbackToUIThread(false)
                .build();

        if (task == null) {
            return;
        }

        DownloadListener listenerWrapper = new DownloadListenerWrapper(listener);
        // For a completed file only taskEnd is called, with COMPLETED and a null cause, on the
        // caller's thread and on the raw listener; no other callback fires.
        if (StatusUtil.isCompleted(task)) {
            if (listener != null) {
                listener.taskEnd(task, EndCause.COMPLETED, null);
            }
        } else {
            // In OkDownload execute runs the task synchronously on the calling thread, so this
            // method blocks until the download ends and must not be called on the main thread.
            task.execute(listenerWrapper);
        }
    }

    /**
     * Forwards each OkDownload callback unchanged to the delegate and drops it when the delegate
     * is null; subclasses can override single methods and still reach the delegate through the
     * protected field.
     */
    public static class DownloadListenerWrapper implements DownloadListener {
        protected final DownloadListener delegate;

        /**
         * With no delegate every callback is a no-op, a base for overriding only the events of
         * interest.
         */
        public DownloadListenerWrapper() {
            this(null);
        }

        public DownloadListenerWrapper(DownloadListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void taskStart(DownloadTask task) {
            if (this.delegate != null) {
                this.delegate.taskStart(task);
            }
        }

        @Override
        public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {
            if (this.delegate != null) {
                this.delegate.connectTrialStart(task, requestHeaderFields);
            }
        }

        @Override
        public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {
            if (this.delegate != null) {
                this.delegate.connectTrialEnd(task, responseCode, responseHeaderFields);
            }
        }

        @Override
        public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {
            if (this.delegate != null) {
                this.delegate.downloadFromBeginning(task, info, cause);
            }
        }

        @Override
        public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {
            if (this.delegate != null) {
                this.delegate.downloadFromBreakpoint(task, info);
            }
        }

        @Override
        public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
            if (this.delegate != null) {
                this.delegate.connectStart(task, blockIndex, requestHeaderFields);
            }
        }

        @Override
        public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
            if (this.delegate != null) {
                this.delegate.connectEnd(task, blockIndex, responseCode, responseHeaderFields);
            }
        }

        @Override
        public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
            if (this.delegate != null) {
                this.delegate.fetchStart(task, blockIndex, contentLength);
            }
        }

        @Override
        public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
            if (this.delegate != null) {
                this.delegate.fetchProgress(task, blockIndex, increaseBytes);
            }
        }

        @Override
        public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
            if (this.delegate != null) {
                this.delegate.fetchEnd(task, blockIndex, contentLength);
            }
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
            if (this.delegate != null) {
                this.delegate.taskEnd(task, cause, realCause);
            }
        }
    }
}
