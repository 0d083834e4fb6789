/*
 * Drives the in-app update: hasNewVersion compares the remote version from AppPrefs with the
 * installed one, showUpdateDialog asks for confirmation, downloadInBackground runs an
 * AppUpdateDownloadTask on a worker thread that reports through the three callback interfaces, and
 * installApk passes the file to the system installer.
 */
package com.minerix.dvrecord;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.xt.common.AppLabelUtils;
import com.xt.common.DisplayUtils;
import com.xt.common.FileUtils;
import com.xt.common.LogUtils2;
import com.xt.common.StringUtils;
import com.xt.common.ThreadUtils;
import com.xt.common.http.HttpHelper;
import com.xt.common.http.download.DownloadInfo;
import com.xt.common.http.download.DownloadManager;

import java.io.File;
import java.util.Locale;

public class UpdateUtils {

    /**
     * 通过Uri取消下载
     */
    public static void cancelDownload() {
        try {
            // Any exception, including the one getApkUrl throws for a bad URL, is only printed, so
            // cancelling never throws.
            DownloadManager.getInstance().cancel(getApkUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getMaxPercentText() {
        // Always gives "100%"; the percent sign is passed as an argument so the format string
        // doesn't read it as a specifier.
        return String.format(Locale.getDefault(),
                "%d" +
                    "%s",
                100,
                "%");
    }

    public static boolean hasNewVersion() {
        String remoteVersionInfo = AppPrefs.getAppBaseInfo().getAppversion_android();
        // A leading V, as in "V1.2.3", is dropped, leaving "1.2.3".
        if (StringUtils.contains(remoteVersionInfo, "V")) {
            remoteVersionInfo = StringUtils.substringAfter(remoteVersionInfo, "V");
        }
        // A null or non-numeric version throws here; it is logged and reported as no new version.
        try {
            String[] remote = remoteVersionInfo.trim().split("\\.");
            String[] local = AppLabelUtils.getVersionName().trim().split("\\.");
            int diff = 0;
            // Compares the numeric parts left to right until one differs; a missing part counts as
            // 0, so remote 1.2.10 against local 1.2.9 gives diff 1, while 1.2 equals 1.2.0.
            for (int i = 0; diff == 0 && i < Math.max(remote.length, local.length); i++) {
                diff = Integer.compare(i < remote.length ? Integer.parseInt(remote[i]) : 0,
                        i < local.length ? Integer.parseInt(local[i]) : 0);
            }
            // A newer version counts only if getApkUrl accepts the URL (valid and ending in .apk);
            // otherwise it throws into the catch.
            return diff > 0
                    && HttpHelper.isValidUrl(getApkUrl());
        } catch (Exception e) {
            LogUtils2.log(e.toString());
        }
        return false;
    }

    static String getApkUrl() throws Exception {
        String downloadUrl = AppPrefs.getAppBaseInfo().getAppurl();
        if (!HttpHelper.isValidUrl(downloadUrl) || !downloadUrl.endsWith(".apk")) {
            throw new Exception(Utils.getApp().getString(R.string.URL_format_error));
        }
        return downloadUrl;
    }

    public static void downloadInBackground(ProgressCallback progressCallback, CompleteCallback completeCallback, ErrorCallback errorCallback) {
        ThreadUtils.execute(new AppUpdateDownloadTask(progressCallback, completeCallback, errorCallback));
    }

    public static int calculateProgress(DownloadInfo downloadInfo, int numberProgressMax) {
        // Casting to double avoids integer division: 512 of 2048 bytes with max 100 gives 25. A
        // zero total gives NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        return (int) (numberProgressMax * ((double) downloadInfo.getDownloaded() / downloadInfo.getTotalLength()));
    }

    public static void showUpdateDialog(final NumberProgressBar progressBar, TextView textView, View.OnClickListener listener) {
        // progressBar must be non-null, since its context builds the dialog.
        Context context = progressBar.getContext();
        MessageDialog dialog = MessageDialog.create(
                context,
                String.format(
                        "%s%s",
                        getAppName(context),
                        Utils.getApp().getString(R.string.APP_found_new_version)),
                null);
        dialog.titleView.setText(R.string.APP_version_upgrade);
        // With no cancel and no cancel button, confirm is the only way out; its handler reveals
        // the progress views and then calls listener.
        dialog.setCancelable(false);
        dialog.cancelView.setVisibility(View.GONE);
        dialog.okView.setText(R.string.confirm);

        DismissClickListener dismissClickListener = new DismissClickListener(dialog, progressBar, textView, listener);
        dialog.okView.setOnClickListener(dismissClickListener);
    }

    /**
     * 安装APK
     */
    public static void installApk(Context context, File file) {
        if (!FileUtils.isFileExists(file)) {
            DisplayUtils.showToastRes(R.string.file_does_not_exist);
            return;
        }

        Uri data;
        // From Android N a file URI can't be handed to another app, so a FileProvider is used; its
        // authority must match the declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".fileProvider";
            data = FileProvider.getUriForFile(context, authority, file);
        } else {
            data = Uri.fromFile(file);
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // Read permission lets the installer open the content URI; NEW_TASK is needed when context
        // is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package lookup fails.
        return null;
    }

    public static String getFileName(String url) {
        // Text after the last slash: ".../files/app.apk" gives "app.apk".
        return StringUtils.substringAfterLast(url, "/");
    }

    public interface ProgressCallback {
        void onProgress(DownloadInfo downloadInfo);
    }

    public interface CompleteCallback {
        void onDownloaded(String filepath);
    }

    public interface ErrorCallback {
        void onError(Throwable e);
    }
}
