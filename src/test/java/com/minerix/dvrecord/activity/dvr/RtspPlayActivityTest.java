/*
 * Tests live view against the simulated device: recording while shown, card missing or locked,
 * camera switching, the rear-camera version rule, photos, device notifications with session
 * expiry, and double back to exit. setUp prepares the app and calls tearDown, so each test starts
 * with card state 1, firmware D600 1.10 and no forced 3016 reply. The same resets run again after
 * the test, because the device state is shared across tests. enter() opens live view and waits
 * until the device streams and the placeholder image is gone.
 */
package com.minerix.dvrecord.activity.dvr;

import static com.minerix.dvrecord.activity.dvr.ConnectDvrActivityTest.count;
import static com.minerix.dvrecord.activity.dvr.ConnectDvrActivityTest.openLiveView;
import static com.minerix.dvrecord.activity.dvr.ConnectDvrActivityTest.toastShown;
import static com.minerix.dvrecord.activity.dvr.ConnectDvrActivityTest.wifiEnabled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.SettingsActivity;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.data.DataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RtspPlayActivityTest {
    AppHost host = new AppHost();
    RtspPlayActivity screen;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare(true);
        DataService.setConnected(false);
        tearDown();
    }

    @After
    public void tearDown() {
        AppHost.dvr.setCardState(1);
        AppHost.dvr.setFirmware("D600", "1.10");
        AppHost.dvr.force("3016", null);
    }

    void enter() {
        screen = openLiveView(host);
        // live view on at the device and the player showing its first frame
        assertTrue(host.runUntil(() -> AppHost.dvr.liveView() && screen.imageHolderView.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void recordsWhileShownAndStopsOnLeaving() {
        enter();
        assertTrue(host.runUntil(() -> AppHost.dvr.recording(), 5000));
        screen.settingsButton.performClick();
        assertTrue(host.runUntilTop(SettingsActivity.class, 5000));
        // Opening the settings leaves live view, which must stop recording within 3 s.
        assertTrue(host.runUntil(() -> !AppHost.dvr.recording(), 3000));
    }

    @Test
    public void cardMissingOrLockedNoRecordingAndTips() {
        // Card state 0 makes the next photo click toast please_insert_tf_card, and 2 makes the
        // settings click toast tf_card_is_locked. The 1001 count taken before entering proves no
        // photo command was sent.
        AppHost.dvr.setCardState(0);
        long photos = count("cmd=1001&par=");
        enter();
        // Idles 1 s with a predicate that never holds, so that start-up work is done before the
        // clicks.
        host.runUntil(() -> false, 1000);
        screen.photoButton.performClick();
        assertTrue(host.runUntil(() -> toastShown(R.string.please_insert_tf_card), 3000));
        AppHost.dvr.setCardState(2);
        screen.settingsButton.performClick();
        assertTrue(host.runUntil(() -> toastShown(R.string.tf_card_is_locked), 3000));
        assertFalse(AppHost.dvr.recording());
        assertEquals(photos, count("cmd=1001&par="));
    }

    @Test
    public void switchesRearAndFrontCamera() {
        enter();
        screen.cameraBottomView.performClick();
        assertTrue(host.runUntil(() -> toastShown(R.string.Rear_camera_switch_succeeded), 5000));
        assertEquals("1", AppHost.dvr.camera());
        screen.switchCameraButton.performClick();
        assertTrue(host.runUntil(() -> toastShown(R.string.Front_camera_switched_successfully), 5000));
        assertEquals("0", AppHost.dvr.camera());
    }

    @Test
    public void rearCameraDecisionOnDeviceVersion() {
        // Only built, not created, since only isDeviceUnsupported is called. Null or a non-zero
        // status is unsupported. With status "0", "D600;1.10", "D500" and "D500;1.0;x" are
        // supported, but "D500;1.0" is not.
        screen = Robolectric.buildActivity(RtspPlayActivity.class).get();
        assertTrue(screen.isDeviceUnsupported(null));
        assertTrue(screen.isDeviceUnsupported(versions("-22", "D600;1.10")));
        assertFalse(screen.isDeviceUnsupported(versions("0", "D600;1.10")));
        assertFalse(screen.isDeviceUnsupported(versions("0", "D500")));
        assertFalse(screen.isDeviceUnsupported(versions("0", "D500;1.0;x")));
        assertTrue(screen.isDeviceUnsupported(versions("0", "D500;1.0")));
        // The unsupported case posts its toast, so the looper is idled before checking it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toastShown("该设备暂不支持后摄像头"));
    }

    /**
     * Keyed by "3012", the command whose version reply the check reads.
     */
    static HashMap<String, VersionXmlBean> versions(String status, String version) {
        VersionXmlBean bean = new VersionXmlBean();
        bean.setStatus(status);
        bean.setVersion(version);
        HashMap<String, VersionXmlBean> map = new HashMap<>();
        map.put("3012", bean);
        return map;
    }

    @Test
    public void takesPhoto() {
        enter();
        long photos = photos();
        screen.photoButton.performClick();
        // The button stays disabled while the photo is taken and comes back within 4 s.
        assertFalse(screen.photoButton.isEnabled());
        assertTrue(host.runUntil(() -> toastShown(R.string.successful_photo), 5000));
        assertEquals(photos + 1, photos());
        assertTrue(host.runUntil(() -> screen.photoButton.isEnabled(), 4000));
    }

    static long photos() {
        try {
            return DataService.getFileList().getAllFileList().stream()
                    .filter(f -> f.getFile().getFilePath().contains("\\DCIM\\")).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void deviceNotificationsAndSessionExpiry() {
        enter();
        // Waits until live view has subscribed to device notifications; the status "4" pushed next
        // must reach it and toast device_microphone_is_on.
        assertTrue(host.runUntil(() -> AppHost.dvr.notifyClients() > 0, 5000));
        AppHost.dvr.notifyStatus("4");
        assertTrue("notification", host.runUntil(() -> toastShown(R.string.device_microphone_is_on), 3000));
        // When 3016 answers "-22", the app drops the connection and returns to the connect screen.
        AppHost.dvr.force("3016", "-22"); // the device no longer holds this phone's session
        assertTrue("expiry", host.runUntilTop(ConnectDvrActivity.class, 8000));
        assertFalse(DataService.isConnected());
    }

    @Test
    public void doubleBackExits() {
        enter();
        // The first back press only toasts the given text; the second press exits and turns the
        // phone's Wi-Fi off.
        screen.onBackPressed();
        assertTrue(host.runUntil(() -> toastShown("再次点击退出APP"), 1000));
        screen.onBackPressed();
        assertFalse(wifiEnabled());
    }
}
