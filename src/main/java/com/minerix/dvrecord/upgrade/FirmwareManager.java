/*
 * Singleton that maps product ids to model markers and firmware file names, and drives the
 * firmware fetch. checkServerVersion asks the server for device info through DevInfoObserver,
 * which later calls back into downloadFirmware on a worker thread. downloadFirmware stores the
 * server's pdid, version and MD5, deletes a stale or corrupt local file, and then either reports a
 * verified file as ready or starts a download that DownloadProgressListener reports on. The MD5,
 * file path and URL are kept through setters inherited from FirmwareUpdater.
 */
package com.minerix.dvrecord.upgrade;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.minerix.dvrecord.base.api.DvRecordApi;
import com.minerix.dvrecord.bean.ServerDevInfo;
import com.minerix.dvrecord.core.Constants;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.interfaces.ProgressCallback;
import com.minerix.dvrecord.upload.FileUploader;
import com.minerix.dvrecord.util.DownloadHelper;

import java.io.File;
import java.util.HashMap;

public class FirmwareManager extends FirmwareUpdater {
    /**
     * Keyed by pdid. Each entry holds the model marker looked for in version strings and the
     * firmware file name. Several pdids share one file, for example 80201, 80204, 80206 and 80207.
     */
    private static HashMap<String, FirmwareEntry> firmwareTable = new HashMap<>();

    static {
        firmwareTable.put("80201", new FirmwareEntry("80201", "D600;", "QHDR308SysFW.bin"));
        firmwareTable.put("80202", new FirmwareEntry("80202", "D500;", "QHD500SysFW.bin"));
        firmwareTable.put("80203", new FirmwareEntry("80203", "DR305;", "QHD305SysFW.bin"));
        firmwareTable.put("80204", new FirmwareEntry("80204", "D600ST;", "QHDR308SysFW.bin"));
        firmwareTable.put("80205", new FirmwareEntry("80205", "G700S;", "QHG700SSysFW.bin"));
        firmwareTable.put("80206", new FirmwareEntry("80206", "D600ST/A;", "QHDR308SysFW.bin"));
        firmwareTable.put("80207", new FirmwareEntry("80207", "D600ST/B;", "QHDR308SysFW.bin"));
    }

    /**
     * Package-level bridge that lets DevInfoCheckEmitter reach the private downloadFirmware.
     */
    static boolean callDownloadFirmware(FirmwareManager manager, ServerDevInfo info, ProgressCallback callback) {
        return manager.downloadFirmware(info, callback);
    }

    public static boolean isKnownProductId(String pdid) {
        if (TextUtils.isEmpty(pdid)) {
            return false;
        }
        // Known means present in firmwareTable; checkServerVersion calls nothing for any other
        // pdid.
        return firmwareTable.get(pdid) != null;
    }

    private static String getFirmwareFileName(String pdid) {
        if (TextUtils.isEmpty(pdid)) {
            return null;
        }
        FirmwareEntry entry = firmwareTable.get(pdid);
        if (entry == null) {
            return null;
        }
        return entry.getFileName();
    }

    /**
     * Both FirmwareUpdater constructor arguments are the FileUploader singleton.
     */
    private FirmwareManager() {
        super(FileUploader.getInstance(), FileUploader.getInstance());
    }

    public static FirmwareManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen exactly once.
     */
    private static class InstanceHolder {
        private static final FirmwareManager INSTANCE = new FirmwareManager();
    }

    /**
     * Returns "" for an empty string and for a string that contains a semicolon but matches no
     * marker.
     */
    public static String productIdForVersion(String sv) {
        if (TextUtils.isEmpty(sv)) {
            return "";
        }
        String pdid = "";
        // Every marker in the table ends with ";", so a string without one can match none of them
        // and always yields 80201.
        if (!sv.contains(";")) {
            // 不含分号时默认为80201（D600）
            pdid = "80201";
        }
        // HashMap order is unspecified, so if a string contained two markers, either pdid could be
        // returned. Example: "G700S;1.0" contains "G700S;" and gives 80205.
        for (FirmwareEntry entry : firmwareTable.values()) {
            if (sv.contains(entry.getModel())) {
                pdid = entry.getPdid();
                break;
            }
        }
        return pdid;
    }

    public void checkServerVersion(ProgressCallback callback) {
        // canCheckUpdate comes from FirmwareUpdater; when it is false, no request is made and the
        // callback is never used.
        if (!canCheckUpdate()) {
            return;
        }
        String pdid = AppPrefs.getLocalProductId();
        if (!isKnownProductId(pdid)) {
            return;
        }
        // 请求服务器上的设备固件信息
        DvRecordApi.getDeviceInfo(new DevInfoObserver(this, callback));
    }

    @SuppressLint("MissingPermission")
    synchronized private boolean downloadFirmware(ServerDevInfo info, ProgressCallback callback) {
        if (info == null || TextUtils.isEmpty(info.getIhdt_version_url())) {
            return false;
        }


        String serverPdid = info.getIhdt_pdid();
        String serverVersion = info.getIhdt_software_version();
        String localPdid = AppPrefs.getProductId();
        String localVersion = AppPrefs.getSoftVersion();
        String url = info.getIhdt_version_url();
        File localStorage = new File(Constants.storageDir + getFirmwareFileName(serverPdid));
        // The old file is deleted when the server's version, pdid or MD5 differs from the stored
        // values. getBinMd5 must be read here, before setBinMd5 below overwrites it with the
        // server's value.
        if ((!localVersion.equals(serverVersion) || !localPdid.equals(serverPdid) || !getBinMd5().equals(info.getIhdt_filemd5())) && localStorage.exists()) {
            // 删除之前上一次的固件
            localStorage.delete();
        }
        // 本地保存的pdid
        AppPrefs.setProductPdid(serverPdid);
        // 本地保存的sv
        AppPrefs.setDeviceSoftVersion(serverVersion);
        // Storing the server's MD5, path and URL before verification lets verifyFileMd5 and the
        // later upgrade use the new target.
        setBinMd5(info.getIhdt_filemd5());
        setUpdateFilePath(localStorage.getAbsolutePath());
        setUpdateFileUrl(url);
        // A finished file counts only if its MD5 matches the value just stored. On a mismatch the
        // file is deleted and a fresh download starts.
        if (DownloadHelper.isDownloadCompleted(url, localStorage)) {
            if (verifyFileMd5(localStorage)) {
                LogUtils.i(">>>>已经下载完成<<<<");
                return true;
            } else {
                localStorage.delete();
            }
        }
        // Returning false means no ready file yet; progress and completion reach the caller only
        // through the callback.
        DownloadHelper.startDownload(url, localStorage, new DownloadProgressListener(this, callback));
        return false;
    }

}
