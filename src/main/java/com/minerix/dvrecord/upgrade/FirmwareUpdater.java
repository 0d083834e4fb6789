/*
 * Upgrades a device's firmware over HTTP: it reads the device version, decides whether the update
 * file should be sent, uploads that file to a URL the device returns, then sends the command that
 * starts the upgrade. startUpgrade claims the shared upgrading flag; doUpgrade runs the steps with
 * blocking calls and re-reads the flag after each slow one, so cancelUpgrade can stop it by
 * clearing the flag. Replies are parsed from XML and wrapped in ResultBean. The file is a
 * downloaded path kept in LocalPrefs or, when fromDevice is false, the first firmware asset copied
 * into the cache.
 */
package com.minerix.dvrecord.upgrade;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.core.Constants;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.bean.dev_response.IXmlResponse;
import com.minerix.dvrecord.bean.dev_response.ResultBean;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.core.util.LocalPrefs;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.interfaces.ApiService;
import com.minerix.dvrecord.interfaces.UploadEngine;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.util.DownloadHelper;
import com.minerix.dvrecord.util.FileMd5Util;
import com.minerix.dvrecord.util.XmlParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadScheduler;

public class FirmwareUpdater {
    /**
     * 是否正在升级
     */
    volatile boolean upgrading = false;

    /**
     * 是否加载在线文件
     */
    private boolean fromDevice = true;

    /**
     * cancelUpgrade disposes this when it is set and not yet disposed, ending the subscription it
     * stands for.
     */
    Disposable upgradeDisposable;
    ApiService httpEngine;
    private UploadEngine uploadEngine;
    /**
     * Id returned by the upload engine for the latest upload, or -1 before any; cancelUpgrade
     * passes it to cancelUpload as it stands.
     */
    private int uploadTaskId = -1;

    /**
     * Either engine may be null: sendRequest then returns an engine-not-initialized result,
     * uploadFile returns -1 and cancelUpload does nothing.
     */
    public FirmwareUpdater(ApiService httpEngine, UploadEngine uploadEngine) {
        this.httpEngine = httpEngine;
        this.uploadEngine = uploadEngine;
    }

    /**
     * Synchronized on this instance so checks don't overlap; a failed version reply gives a null
     * version, which checkUpgradeNeeded reports as unsuccessful with code 13056.
     */
    private synchronized ResultBean<Boolean> checkForUpdate() {
        VersionXmlBean versionXmlBean = requestDeviceVersion();
        final String version = versionXmlBean != null ? versionXmlBean.getVersion() : null;
        return checkUpgradeNeeded(version);
    }

    /**
     * 复制固件
     *
     * @return 是否成功
     */
    private boolean copyFirmwareFromAssets() {
        // Fails early when the firmware asset folder is empty or can't be listed.
        String firmwareFile = findFirmwareAsset();
        if (TextUtils.isEmpty(firmwareFile)) {
            LogUtils.d("没有找到升级固件");
            return false;
        }

        // Only called in asset mode, so this is the cache path; an old copy is deleted first and
        // mkdirs creates any missing parent folders.
        File tempFile = new File(getTargetFilePath());
        if (tempFile.exists()) {
            tempFile.delete();
        }
        tempFile.getParentFile().mkdirs();

        boolean ok = false;
        try {
            InputStream inputStream = Utils.getApp().getAssets().open(firmwareFile);
            FileIOUtils.writeFileFromIS(tempFile, inputStream);
            // ok stays false on any IOException, including an asset that can't be opened.
            ok = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ok;
    }

    private GeneralXmlBean executeUpgrade() {
        // Command 3013 gets a 60-second timeout, six times the 10 seconds the shorter overload
        // uses.
        ResultBean<GeneralXmlBean> resultBean = sendRequest("3013", GeneralXmlBean.class, 60);
        // Null covers both a failed or unparsed request and a reply status of -22; doUpgrade
        // treats null as failure.
        if (isResponseError(resultBean.getValue())) {
            return null;
        }
        return resultBean.getValue();
    }

    private String findFirmwareAsset() {
        try {
            String assetPath = "firmware";
            String[] firmwares = Utils.getApp().getAssets().list(assetPath);
            if (firmwares != null && firmwares.length > 0) {
                // Only the first listed name is used: with a.bin and b.bin listed in that order
                // the result is firmware/a.bin.
                assetPath += "/" + firmwares[0];
                return assetPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null on an empty folder or any exception; callers test it with TextUtils.isEmpty.
        return null;
    }

    private String getUpdateFilePath() {
        return LocalPrefs.getString("SP_KEY_UPDATE_FILE_PATH", "");
    }

    private String getTargetFilePath() {
        String target;
        if (fromDevice) {
            // Downloaded-file mode uploads the same file that noUpdateNeeded checked.
            target = getUpdateFilePath();
        } else {
            // The asset path is joined under the cache directory, e.g. firmware/x.bin becomes
            // <cacheDir>/firmware/x.bin; the asset folder is listed again on each call.
            target = new File(Utils.getApp().getCacheDir(), "/" + findFirmwareAsset()).getAbsolutePath();
        }
        return target;
    }

    private GeneralXmlBean requestDownloadInfo() {
        // The reply's getString value becomes the upload URL in uploadUpgradeFile.
        ResultBean<GeneralXmlBean> resultBean = sendRequest("3026", GeneralXmlBean.class);
        if (isResponseError(resultBean.getValue())) {
            return null;
        }
        return resultBean.getValue();
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    protected final boolean canCheckUpdate() {
        return fromDevice;
    }

    protected final void setUpdateFileUrl(String updateFileUrl) {
        LocalPrefs.putString("SP_KEY_UPDATE_FILE_URL", updateFileUrl);
    }

    /**
     * Runs UpgradeObservable on a new thread and delivers on the Android main thread; results go
     * through ResultForwarder and errors through UpgradeErrorHandler, both given the same
     * callback.
     */
    final Disposable runUpgradeAsync(final ResultCallback<KeyValueItem<Boolean, String>> callback, final boolean immediately) {
        return Observable
                .create(new UpgradeObservable(this, immediately))
                .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultForwarder(this, callback), new UpgradeErrorHandler(this, callback) );
    }

    protected final void setUpdateFilePath(String updateFilePath) {
        LocalPrefs.putString("SP_KEY_UPDATE_FILE_PATH", updateFilePath);
    }

    /**
     * 判断是否无需升级
     *
     * @param version 版本号
     * @return 返回{@code true}, 表示无需升级
     */
    private boolean noUpdateNeeded(String version) {
        // true means skip the upgrade; in downloaded-file mode every failed check returns true, so
        // only a file that passes product, completion and MD5 checks reaches the version
        // comparison.
        boolean ret;
        if (fromDevice) {
            File binFile = new File(getUpdateFilePath());

            // Another product's version means no upgrade; the file is deleted only when
            // FirmwareManager recognizes that other product id.
            String productId = FirmwareManager.productIdForVersion(version);
            // 判断productId是否相等
            if (!AppPrefs.getProductId().equals(productId)) {
                if (FirmwareManager.isKnownProductId(productId)) {
                    binFile.delete();
                }
                ret = true;
            } else {
                // 判断文件是否下载完成
                boolean isDone = DownloadHelper.isDownloadCompleted(LocalPrefs.getString("SP_KEY_UPDATE_FILE_URL", ""), binFile);
                if (!isDone) {
                    ret = true;
                } else {
                    // 判断文件内容是否正确
                    if (!verifyFileMd5(binFile)) {
                        LogUtils.w(">>>>>>升级文件MD5校验失败<<<<<<");
                        // A file failing the digest check is deleted so it can't pass a later
                        // check unchanged.
                        binFile.delete();
                        ret = true;
                    } else {
                        // 判断版本是否相同
                        String versionLocalhost = normalizeVersion(AppPrefs.getSoftVersion());
                        String versionNew = normalizeVersion(version);
                        // Equal after normalizing means no upgrade, e.g. a stored 1.10 and a given
                        // V1.1 both become 1.1.
                        ret = versionLocalhost.equalsIgnoreCase(versionNew);
                    }
                }
            }
        } else {
            // 本地
            String versionLocalhost = normalizeVersion("1.10");
            String versionNew = normalizeVersion(version);
            ret = versionLocalhost.equalsIgnoreCase(versionNew);
        }
        return ret;
    }

    /**
     * 开始升级
     * @param owner life object
     * @param callback 升级回调
     * @param immediately 是否立即升级,{@code true}代表将跳过判断升级环节立即执行升级, {@code false}代表将进行升级判断, 确保有新固件才去升级
     */
    public void startUpgrade(androidx.lifecycle.LifecycleOwner owner, final ResultCallback<KeyValueItem<Boolean, String>> callback, final boolean immediately) {
        // The test and set happen together under one lock so two concurrent callers can't both
        // start; the loser only gets a false result with the upgrading message.
        synchronized ("LOCK") {
            if (upgrading) {
                notifyResult(callback, new KeyValueItem<Boolean, String>(false, Utils.getApp().getString(R.string.upgrading)));
                return;
            } else {
                upgrading = true;
            }
        }

        // The holder is observed with owner, so its LiveData activity follows that owner's
        // lifecycle.
        new UpgradeLifecycleHolder(this, callback, immediately)
                .observe(owner, new UpgradeIgnoringObserver(this));
    }

    /**
     * This is the digest verifyFileMd5 compares the downloaded file against.
     */
    protected final void setBinMd5(String binMd5) {
        LocalPrefs.putString("UPDATE_BIN_FILE_MD5", binMd5);
    }

    protected final String getBinMd5() {
        return LocalPrefs.getString("UPDATE_BIN_FILE_MD5", "");
    }

    void uploadUpgradeFile(final ResultCallback<KeyValueItem<Boolean, String>> callback) {
        final GeneralXmlBean responseBean = requestDownloadInfo();
        if (responseBean == null) {
            notifyResult(callback, new KeyValueItem<Boolean, String>(false, Utils.getApp().getString(R.string.File_upload_failed)));
            return;
        }

        // The upload's outcome reaches callback through UploadResultListener; the returned id is
        // kept for cancelUpgrade.
        uploadTaskId = uploadFile(responseBean.getString(), getTargetFilePath(), new UploadResultListener(this, callback));
    }

    /**
     * Takes the part after the first semicolon if there is one, strips trailing zeros, then
     * removes every v or V; e.g. P1;V2.30 gives 2.3. A null version or nothing after the semicolon
     * throws inside, and the input is returned unchanged.
     */
    private static String normalizeVersion(String version) {
        try {
            if (version.contains(";")) {
                return version.split(";")[1].replaceAll("(0+)$", "")
                        .replaceAll("(?i)v", "");
            } else {
                return version.replaceAll("(0+)$", "")
                        .replaceAll("(?i)v", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 取消升级
     */
    public void cancelUpgrade(ResultCallback<Boolean> callback) {
        // Clearing the flag first is what makes doUpgrade's later checks return early.
        upgrading = false;
        if (upgradeDisposable != null && !upgradeDisposable.isDisposed()) {
            upgradeDisposable.dispose();
        }
        cancelUpload(uploadTaskId, new BooleanCallbackForwarder(this, callback));
    }

    /**
     * Runs the optional need check, the asset copy in asset mode, the upload, then the 3013 start
     * command; every exit reports to callback except the early returns taken after upgrading was
     * cleared, which report nothing.
     */
    void doUpgrade(final ResultCallback<KeyValueItem<Boolean, String>> callback, final boolean immediately) {
        if (!immediately) {
            // 如果不立即执行升级, 则判断下是否需要升级, 只有需要升级的情况才去升级
            LogUtils.i("正在检查更新.......");
            ResultBean<Boolean> updateInfo = checkForUpdate();
            // Checked right after the slow version request so a cancel during it ends the run
            // here.
            if (!upgrading) {
                return;
            }
            if (updateInfo == null || !updateInfo.isSuccess()) {
                notifyResult(callback, new KeyValueItem<Boolean, String>(false, Utils.getApp().getString(R.string.Check_for_update_failure)));
                return;
            }
            // false comes from noUpdateNeeded returning true, which also covers a missing,
            // unfinished, corrupt or other-product file, all reported with the latest-version
            // message.
            if (!updateInfo.getValue()) {
                notifyResult(callback, new KeyValueItem<Boolean, String>(false, Utils.getApp().getString(R.string.is_the_latest_version)));
                return;
            }
        }

        LogUtils.i("正在复制文件.......");
        // Only asset mode copies; in downloaded-file mode the file already sits at its stored
        // path.
        if (!fromDevice && !copyFirmwareFromAssets()) {
            notifyResult(callback, new KeyValueItem<Boolean, String>(false, Utils.getApp().getString(R.string.File_copy_failed)));
            return;
        }

        // 是否从device的cache中加载
        if (fromDevice) {
        }
        if (!upgrading) {
            return;
        }


        try {
            // blockingFirst holds this thread until UploadObservable emits; an error, or
            // completion with no value, throws into the catch below.
            final KeyValueItem<Boolean, String> uploadResult = Observable
                    .create(new UploadObservable(this))
                    .blockingFirst();

            if (!upgrading) {
                return;
            }
            // Only a true key leads to the start command.
            if (uploadResult != null && uploadResult.getKey()) {
                LogUtils.i("执行更新指令.......");
                GeneralXmlBean executeUpgradeHttpResult = executeUpgrade();
                if (executeUpgradeHttpResult == null) {
                    LogUtils.i("执行更新指令失败");
                    notifyResult(callback, new KeyValueItem<Boolean, String>(false,
                            Utils.getApp().getString(R.string.upgrade_unsuccessful)));
                } else {
                    // Status 0 counts as success; any other status is appended to the failure
                    // message.
                    if ("0".equals(executeUpgradeHttpResult.getStatus())) {
                        notifyResult(callback, new KeyValueItem<Boolean, String>(true, Utils.getApp()
                                .getString(R.string.Device_is_restarting_and_upgrading)));
                    } else {
                        notifyResult(callback, new KeyValueItem<Boolean, String>(false, Utils.getApp()
                                .getString(R.string.upgrade_unsuccessful) + " " + executeUpgradeHttpResult.getStatus()));
                    }
                }
            } else {
                // A failed upload forwards its own message, or an empty one when there is no
                // result.
                String tip = uploadResult != null ? uploadResult.getValue() : "";
                notifyResult(callback, new KeyValueItem<Boolean, String>(false, tip));
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(callback, new KeyValueItem<Boolean, String>(false, Utils.getApp().getString(R.string.upgrade_unsuccessful)));
        }
    }

    /**
     * MD5校验
     *
     * @param file 需要校验的文件
     * @return 是否校验通过
     */
    protected final boolean verifyFileMd5(File file) {
        boolean matches = false;
        // A null, missing or non-regular file fails without hashing.
        if (file != null && file.exists() && file.isFile()) {
            String expectedMd5 = LocalPrefs.getString("UPDATE_BIN_FILE_MD5", "");
            String actualMd5 = FileMd5Util.computeMd5Hex(file);
            // Exact, case-sensitive comparison, so the stored digest must match the hex case
            // computeMd5Hex produces.
            matches = expectedMd5.equals(actualMd5);
        }
        return matches;
    }

    <T> void notifyResult(ResultCallback<T> callback, T result) {
        // A null callback is allowed and skipped.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public Disposable checkUpgradeNeededAsync(String version, ResultCallback<ResultBean<Boolean>> callback) {
        // Same threading as runUpgradeAsync, but only a success consumer is given, so an emitter
        // error goes to RxJava's global error handler.
        return Observable
                .create(new UpgradeNeededEmitter(this, version))
                .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultBeanConsumer(this, callback));
    }

    /**
     * 判断给定版本是否需要升级
     *
     * @param version 版本号
     */
    public ResultBean<Boolean> checkUpgradeNeeded(String version) {
        int code;
        String message;

        boolean ok = !TextUtils.isEmpty(version);
        boolean needsUpdate;

        // An empty or null version gives code 13056, success false and needsUpdate false without
        // checking the file.
        code = ok ? 0 : 13056;
        message = "";
        version = version != null ? version.replaceAll("(?i)V", "") : version;
        // V or v is stripped first, e.g. V1.2 becomes 1.2; note that noUpdateNeeded may delete the
        // downloaded file as a side effect.
        needsUpdate = ok && !noUpdateNeeded(version);

        return new ResultBean<>(code, message, ok, needsUpdate);
    }

    private <T> ResultBean<T> sendRequest(String cmd, Class<T> cls) {
        // Builds DVR_URL followed by /?custom=1&cmd=<cmd>, e.g. cmd 3012 gives
        // DVR_URL/?custom=1&cmd=3012, with a 10-second timeout.
        String url = String.format(Constants.DVR_URL + "/?custom=%s&cmd=%s", "1", cmd);
        return sendRequest(url, cls, false, 10);
    }

    private <T> ResultBean<T> sendRequest(String cmd, Class<T> cls, int timeout) {
        String url = String.format(Constants.DVR_URL + "/?custom=%s&cmd=%s", "1", cmd);
        return sendRequest(url, cls, false, timeout);
    }

    private <T> ResultBean<T> sendRequest(final String url, final Class<T> cls, final boolean filterLog, final int timeout) {
        if (httpEngine != null) {
            if (TextUtils.isEmpty(url)) {
                return new ResultBean<>(13058, Utils.getApp().getString(R.string.Link_cannot_be_empty), false, null);
            } else {
                String httpResult = null;
                try {
                    // Rx timeout puts a hard limit of the same seconds on TimedRequestEmitter; a
                    // timeout or error is caught and leaves httpResult null, giving the 13056
                    // request-failed result.
                    httpResult = Observable
                            .create(new TimedRequestEmitter(this, url, timeout))
                            .timeout(timeout, TimeUnit.SECONDS)
                            .blockingFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(httpResult)) {
                    if (!filterLog) {
                        T result = XmlParser.fromXml(httpResult, cls);
                        if (result != null) {
                            // A parsed bean can still carry an error status, which isResponseError
                            // checks.
                            return new ResultBean<>(0, "", true, result);
                        } else {
                            // Parse failure keeps success true with a null value, so callers must
                            // check the value too.
                            return new ResultBean<>(13057, Utils.getApp()
                                    .getString(R.string.Parsing_failed), true, null);
                        }
                    }
                } else {
                    return new ResultBean<>(13056, Utils.getApp()
                            .getString(R.string.Request_failed), false, null);
                }
            }
        }
        // Returned when httpEngine is null.
        return new ResultBean<>(13056, Utils.getApp()
                .getString(R.string.The_request_engine_is_not_initialized), false, null);
    }

    private int uploadFile(String url, String targetPath, UploadEngine.Listener listener) {
        // -1 when no engine or listener is available.
        if (uploadEngine != null && listener != null) {
            return uploadEngine.upload(url, targetPath, listener);
        }
        return -1;
    }

    private void cancelUpload(int taskId, ResultCallback<Boolean> callback) {
        if (uploadEngine != null) {
            uploadEngine.cancel(taskId, callback);
        }
    }

    public Disposable fetchVersion(androidx.lifecycle.LifecycleOwner owner, ResultCallback<VersionXmlBean> callback) {
        // A null callback starts nothing and returns null.
        if (callback == null) {
            return null;
        }

        final Disposable disposable = Observable
                .create(new VersionFetcher(this))
                .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionResultConsumer(this, callback));
        // The request's Disposable is wrapped in a LiveData observed with owner, tying it to that
        // lifecycle, and is also returned for manual disposal.
        new DisposeOnInactiveLiveData(this, disposable).observe(owner, new VersionIgnoringObserver(this));
        return disposable;
    }

    protected VersionXmlBean requestDeviceVersion() {
        // Command 3012 with the default 10-second timeout.
        final ResultBean<VersionXmlBean> versionResult = sendRequest("3012", VersionXmlBean.class);
        if (isResponseError(versionResult.getValue())) {
            return null;
        }
        return versionResult.getValue();
    }

    private boolean isResponseError(IXmlResponse xmlResponse) {
        // Any status other than -22 passes here, including ones doUpgrade later reports as
        // failure.
        return xmlResponse == null
                || "-22".equals(xmlResponse.getResponseStatus());
    }
}
