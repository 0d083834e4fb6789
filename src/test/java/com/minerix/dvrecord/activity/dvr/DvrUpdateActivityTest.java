/*
 * Tests the firmware upgrade flow against the simulated device and a downloaded cloud firmware.
 * setUp has the device report D600 V1.10, fetches V1.20 through CloudFirmware, then joins the
 * device's Wi-Fi and clears DeviceInfoCache, so every screen queries the device again. The update
 * screen runs its check on start; pressing checkUpdateView uploads the file and sends 3013.
 * Success ends with the Wi-Fi reset notice, and failures end with toasts. tearDown clears the
 * forced 3013 and 3026 replies, closes every screen and marks the app disconnected.
 */
package com.minerix.dvrecord.activity.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.upgrade.CloudFirmware;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Each test runs on Robolectric's main looper, and host.runUntil advances it while polling.
 */
@RunWith(RobolectricTestRunner.class)
public class DvrUpdateActivityTest {
    private final AppHost host = new AppHost();
    /**
     * Only set once openUpdateScreen has run; liveViewAfterConnectingOffersTheNewFirmware does not
     * use it.
     */
    private DvrUpdateActivity screen;

    /** A D600 on 1.10 while the cloud has 1.20, downloaded while the phone was on the Internet; then on the DVR's Wi-Fi. */
    @Before
    public void setUp() throws Exception {
        AppHost.prepare(false);
        AppHost.dvr.setFirmware("D600", "V1.10");
        CloudFirmware.startDownloader();
        CloudFirmware.signIn(host);
        CloudFirmware.readDevice(host);
        CloudFirmware.download(host, "V1.20");
        AppHost.joinDvrWifi(true);
        // Cleared after joining, so nothing cached before the switch to the device's Wi-Fi is used
        // by the screens.
        DeviceInfoCache.getInstance().clearAll();
    }

    /** The update screen (from the settings) after its automatic check. */
    private void openUpdateScreen() {
        screen = (DvrUpdateActivity) host.start(new Intent(AppHost.app(), DvrUpdateActivity.class));
        TextView result = screen.findViewById(R.id.textViewCheckUpdateValue);
        String found = screen.getString(R.string.discover_new_version);
        // The automatic check may take a while, so this waits up to 15 s for the result text to
        // read discover_new_version.
        assertTrue(host.runUntil(() -> found.contentEquals(result.getText()), 15000));
    }

    @After
    public void tearDown() {
        AppHost.dvr.force("3013", null);
        AppHost.dvr.force("3026", null);
        DvrScreens.closeAll(host);
        DataService.setConnected(false);
    }

    /** J33 after connecting: live view checks the device's firmware and offers the new one; OK starts the upgrade. */
    @Test
    public void liveViewAfterConnectingOffersTheNewFirmware() throws Exception {
        DvrScreens.joinDvr();
        host.start(new Intent(AppHost.app(), RtspPlayActivity.class).putExtra("isFrom3035", true));
        // Live view's offer is that same string followed by "!", and only an exact match counts.
        String offer = AppHost.app().getString(R.string.discover_new_version) + "!";
        assertTrue(host.runUntil(() -> dialogSaying(offer) != null, 15000));
        dialogSaying(offer).okView.performClick();
        String reset = AppHost.app().getString(R.string.WIFI_password_will_be_reset_to_12345678_after_upgrading);
        assertTrue(host.runUntil(() -> dialogSaying(reset) != null, 20000));
        // After the upgrade, the device reports the cloud's 1.20 in model;version form.
        assertEquals("D600;1.20", AppHost.dvr.firmware());
    }

    /** J33: the found version is uploaded (fileupload1), 3013 runs, the Wi-Fi reset notice leads back to connect. */
    @Test
    public void newerFirmwareIsUploadedAndInstalled() {
        openUpdateScreen();
        screen.checkUpdateView.performClick();
        String upgrading = screen.getString(R.string.Upgrading_firmware_Please_do_not_close_APP_and_device);
        assertTrue(AppHost.visibleTexts(screen).contains(upgrading));
        String reset = screen.getString(R.string.WIFI_password_will_be_reset_to_12345678_after_upgrading);
        // The command log is the failure message, so a stalled upgrade shows how far it got.
        assertTrue(AppHost.dvr.commands().toString(), host.runUntil(() -> dialogSaying(reset) != null, 20000));
        assertFalse(AppHost.visibleTexts(screen).contains(upgrading));
        assertEquals("D600;1.20", AppHost.dvr.firmware());
        List<String> cmds = AppHost.dvr.commands();
        // Takes the last upload and requires 3013 after it, which proves the install came after
        // that upload.
        int upload = cmds.lastIndexOf("upload fileupload1=true");
        assertTrue(upload >= 0 && cmds.subList(upload, cmds.size()).contains("cmd=3013&par="));

        dialogSaying(reset).okView.performClick();
        assertTrue(host.runUntilTop(ConnectDvrActivity.class, 5000));
    }

    /** J33 failures: a second start while one runs, a refused 3013, an upload with nowhere to go. */
    @Test
    public void upgradeFailuresAreToasted() {
        openUpdateScreen();
        // From here on 3013 answers "-18". The second click arrives while the first upgrade is
        // still running, so its toast shows at once.
        AppHost.dvr.force("3013", "-18");
        screen.checkUpdateView.performClick();
        screen.checkUpdateView.performClick();
        assertEquals(screen.getString(R.string.Already_being_upgraded), AppHost.toast());
        // The refusal toast appends the device's status code, giving "<upgrade_unsuccessful> -18".
        String refused = screen.getString(R.string.upgrade_unsuccessful) + " -18";
        assertTrue(AppHost.toast() + AppHost.dvr.commands(), host.runUntil(() -> refused.equals(AppHost.toast()), 20000));

        // 3013 is still forced to "-18", and now the upload (3026) also fails with "-22". The
        // firmware keeps its original "D600;V1.10".
        AppHost.dvr.force("3026", "-22");
        screen.checkUpdateView.performClick();
        String failed = screen.getString(R.string.File_upload_failed);
        assertTrue(host.runUntil(() -> failed.equals(AppHost.toast()), 20000));
        assertEquals("D600;V1.10", AppHost.dvr.firmware());
    }

    /**
     * Returns the latest dialog only if it is a MessageDialog that is showing with exactly this
     * text; otherwise it returns null, so runUntil keeps polling while another dialog is on top.
     */
    private static MessageDialog dialogSaying(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MessageDialog && d.isShowing() && text.contentEquals(((MessageDialog) d).messageView.getText())
                ? (MessageDialog) d : null;
    }
}
