/*
 * Tests FirmwareManager and its helpers. It covers the connect screen downloading a newer bin, the
 * mapping from model to product id, the check value computed over a bin, the version comparison,
 * and a single okdownload run. setUp starts okdownload with free storage and marks DataService as
 * not connected before each test.
 */
package com.minerix.dvrecord.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.minerix.dvrecord.core.Constants;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.util.DownloadHelper;
import com.minerix.dvrecord.util.FileMd5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FirmwareManagerTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.prepare(false);
        CloudFirmware.startDownloader();
        DataService.setConnected(false);
    }

    /** J32: on the Internet the connect screen fetches firmware info for the device's model and downloads its bin. */
    @Test
    public void connectScreenDownloadsTheLatestFirmwareForTheDevicesModel() throws Exception {
        // The device reports D500 at V1.10 and the cloud offers V1.20, so there is an update to
        // fetch.
        AppHost.dvr.setFirmware("D500", "V1.10");
        AppHost.cloud.setFirmwareVersion("V1.20");
        CloudFirmware.signIn(host);
        CloudFirmware.readDevice(host);
        // D500 maps to 80202, matching a row in modelGivesProductId's table.
        assertEquals("80202", AppPrefs.getLocalProductId());

        host.start(new Intent(AppHost.app(), ConnectDvrActivity.class));
        String done = AppHost.app().getString(R.string.downloaded_the_latest_firmware);
        // Waits up to 20 s for a MessageDialog whose message is the downloaded_the_latest_firmware
        // text.
        assertTrue(host.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MessageDialog && d.isShowing() && done.contentEquals(((MessageDialog) d).messageView.getText());
        }, 20000));
        File bin = new File(Constants.storageDir + "QHD500SysFW.bin");
        // The bin's first line holds model;version. It is read as ISO-8859-1 so that each byte
        // becomes one char.
        assertEquals("D500;V1.20", firstLine(bin));
        assertEquals("80202", AppPrefs.getProductId());
        assertEquals("V1.20", AppPrefs.getSoftVersion());

        // a new release on the server replaces the stored bin
        assertEquals(bin, CloudFirmware.download(host, "V1.30"));
        assertEquals("D500;V1.30", firstLine(bin));
    }

    /** The device's model (before ';' in 3012) picks the product id; no ';' means the first model. */
    @Test
    public void modelGivesProductId() {
        // Product ids are matched exactly, not by prefix: D600, D600ST, D600ST/A and D600ST/B each
        // get their own id. An unknown model X9 and an empty text both give "".
        String[][] table = {{"D600;V1.10", "80201"}, {"D500;V1.0", "80202"}, {"DR305;1.2", "80203"},
                {"D600ST;V2", "80204"}, {"G700S;V1", "80205"}, {"D600ST/A;V1", "80206"}, {"D600ST/B;V1", "80207"},
                {"V1.10", "80201"}, {"X9;V1.0", ""}, {"", ""}};
        for (String[] row : table) {
            // The input is the assertion message, so a failure names the row that failed.
            assertEquals(row[0], row[1], FirmwareManager.productIdForVersion(row[0]));
        }
    }

    /** The check value is the MD5 of the bytes' lower-case hex text, in upper case, also across read chunks. */
    @Test
    public void checkValueIsMd5OfTheHexText() throws Exception {
        // 300000 seeded bytes: the same data on every run, and far more than one read.
        byte[] bytes = new byte[300000];
        new Random(7).nextBytes(bytes);
        File file = File.createTempFile("fwcheck", ".bin");
        Files.write(file.toPath(), bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Two lower-case digits per byte, so the byte -1 becomes ff.
            hex.append(String.format("%02x", b));
        }
        StringBuilder expected = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(hex.toString().getBytes(StandardCharsets.US_ASCII))) {
            // The digest is rendered in upper case, so 0xAB becomes AB.
            expected.append(String.format("%02X", b));
        }
        assertEquals(expected.toString(), FileMd5Util.computeMd5Hex(file));
        // For a missing file, computeMd5Bytes returns null instead of throwing.
        assertNull(FileMd5Util.computeMd5Bytes(new File(file.getPath() + ".gone")));
    }

    /** The firmware check: an update only for the same product, when the versions differ after dropping V and trailing zeros. */
    @Test
    public void firmwareCheckComparesVersionsOfTheSameProduct() {
        AppHost.dvr.setFirmware("D600", "V1.10");
        CloudFirmware.signIn(host);
        CloudFirmware.readDevice(host);
        CloudFirmware.download(host, "V1.20");
        FirmwareManager fm = FirmwareManager.getInstance();
        assertTrue(fm.checkUpgradeNeeded("D600;V1.10").getValue());
        assertFalse(fm.checkUpgradeNeeded("D600;V1.20").getValue());
        // v1.200 and V1.20 both reduce to 1.2 once the v or V and the trailing zeros are dropped,
        // so there is no update.
        assertFalse(fm.checkUpgradeNeeded("D600;v1.200").getValue());
        // D500 is a different product from the downloaded D600 firmware, so there is no update
        // despite the different version.
        assertFalse(fm.checkUpgradeNeeded("D500;V1.10").getValue());
        // An empty version gives a failed result, not a result whose value is false.
        assertFalse(fm.checkUpgradeNeeded("").isSuccess());
    }

    /** A firmware download that is not on the phone yet runs once: one start, then one end that completes it. */
    @Test
    public void firmwareDownloadRunsOnce() {
        // Thread-safe, because okdownload calls the listener from its own thread.
        List<Object> calls = new CopyOnWriteArrayList<>();
        File bin = new File(Constants.storageDir + "once.bin");
        DownloadHelper.startDownload(AppHost.cloud.baseUrl() + "/files/app.apk", bin, new DownloadHelper.DownloadListenerWrapper() {
            @Override
            public void taskStart(DownloadTask task) {
                calls.add("start");
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                calls.add(cause);
            }
        });
        // Waits for a third call that should never come, up to 1 s, so a repeated start or end
        // would show in the list.
        host.runUntil(() -> calls.size() > 2, 1000);
        assertEquals(Arrays.asList("start", EndCause.COMPLETED), calls);
        // The file served at /files/app.apk is 8192 bytes long.
        assertEquals(8192, bin.length());
    }

    private static String firstLine(File file) throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        // Text before the first '\n'. A file with no newline makes indexOf return -1, and
        // substring then throws, which fails the test.
        return text.substring(0, text.indexOf('\n'));
    }
}
