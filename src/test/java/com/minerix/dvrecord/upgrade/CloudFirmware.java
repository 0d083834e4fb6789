package com.minerix.dvrecord.upgrade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.TextUtils;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.core.util.LocalPrefs;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.login.LoginHelperTest;
import com.minerix.dvrecord.util.FileMd5Util;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/** Set-up shared by the firmware tests: a signed-in user, the device read as the app reads it, the latest bin. */
public final class CloudFirmware {
    private CloudFirmware() {
    }

    /** Signs in through the app (type 35): firmware info is only asked for with a session. */
    public static void signIn(AppHost host) {
        LoginHelperTest.signIn(host, "13800138000", "secret1");
    }

    /** Reads 3012/9056/9057 from the device as RtspPlayActivity does after connecting; they land in the prefs. */
    public static void readDevice(AppHost host) {
        // off the DVR's network the app drops what it knew of the device (NetworkChangeHandler)
        AppHost.joinDvrWifi(false);
        AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        String firmware = AppHost.dvr.firmware();
        LocalPrefs.putString("local_device_softVersion", "");
        DeviceInfoCache.getInstance().refreshStatus(d -> { });
        assertTrue("device read", host.runUntil(() -> firmware.equals(AppPrefs.getDeviceSoftVersion())
                && !TextUtils.isEmpty(AppPrefs.getDeviceHardVersion()), 15000));
    }

    /** Creates okdownload's provider (declared in the manifest) as Android does at start; Robolectric doesn't. Free storage. */
    public static void startDownloader() {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // a phone with room: okdownload checks before writing
    }

    /** Has the cloud offer this firmware version, fetches it as the app does and waits until the download has ended and the bin checks out. */
    public static File download(AppHost host, String version) {
        AppHost.cloud.setFirmwareVersion(version);
        AtomicBoolean ended = new AtomicBoolean(); // the download thread reports 100/100 when the task has ended
        FirmwareManager.getInstance().checkServerVersion((done, total) -> {
            if (done == 100 && total == 100) {
                ended.set(true);
            }
        });
        File[] bin = {null};
        assertTrue("firmware downloaded", host.runUntil(() -> {
            bin[0] = new File(LocalPrefs.getString("SP_KEY_UPDATE_FILE_PATH", ""));
            return ended.get() && version.equals(AppPrefs.getSoftVersion()) && bin[0].isFile()
                    && LocalPrefs.getString("UPDATE_BIN_FILE_MD5", "").equals(FileMd5Util.computeMd5Hex(bin[0]));
        }, 20000));
        return bin[0];
    }
}
