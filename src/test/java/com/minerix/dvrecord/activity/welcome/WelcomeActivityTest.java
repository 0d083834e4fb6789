/*
 * Launches the welcome screen through AppHost and checks its start-up paths. The paths are the
 * permission prompt and what denying it does, the server check that stores the server's clock
 * offset and sends a signed-out user to login, and the failure dialog after retries. setUp starts
 * AppHost's services, leaves the recorder Wi-Fi and stores an empty login. tearDown sets the cloud
 * clock offset and the stored time difference back to zero so a shifted clock does not carry into
 * other tests. The retry test points the "cloud.base.url" property at a local server that always
 * answers 500, and restores the property in finally.
 */
package com.minerix.dvrecord.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.minerix.dvrecord.activity.login.LoginActivity;
import com.minerix.dvrecord.activity.login.LoginActivityTest;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.sun.net.httpserver.HttpServer;
import com.xt.common.AppLabelUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** J1 start-up with the permission gate, J2 server check with clock offset and its retries. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.startStandins();
        AppHost.joinDvrWifi(false);
        AppPrefs.setLoginInfo(new LoginResponseInfo());
    }

    @After
    public void tearDown() {
        AppHost.cloud.setClockOffset(0);
        AppPrefs.setTimeDifference(0);
    }

    @Test
    public void deniedPermissionsShowTheirTipsThenTheAppExits() {
        Activity welcome = host.launch();
        // Reads the permission request that the welcome screen made on launch.
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertNotNull(request);
        int denied = PackageManager.PERMISSION_DENIED;
        // Denies two permissions, one entry for each tip dialog checked below.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied});

        // Each tip is please_allow, then the app name, then the reason for that permission.
        String prefix = welcome.getString(R.string.please_allow) + AppLabelUtils.getAppName();
        MessageDialog first = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(prefix + welcome.getString(R.string.get_mobile_phone_info), first.messageView.getText().toString());
        // The tips come one after another: OK on the first opens the second, and only OK on the
        // last one finishes the screen.
        first.okView.performClick();
        MessageDialog second = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(prefix + welcome.getString(R.string.read_write_mobile_phone_storage), second.messageView.getText().toString());
        assertFalse(welcome.isFinishing());
        second.okView.performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void serverCheckStoresClockOffsetThenNoLoginGoesToLogin() throws Exception {
        AppHost.grantPermissions();
        // Puts the cloud's clock one hour (3,600,000 ms) ahead of the device.
        AppHost.cloud.setClockOffset(3_600_000L);
        host.launch();
        assertTrue(host.runUntilTop(LoginActivity.class, 15000));
        // The stored timestamp minus device time should be close to the offset: for example
        // 3,601,200 ms is within the 5,000 ms margin, which allows for the time between the server
        // reply and this check.
        long offset = Long.parseLong(AppPrefs.getCurrentTimestamp()) - System.currentTimeMillis();
        assertTrue("offset " + offset, Math.abs(offset - 3_600_000L) < 5000);
        // With no stored login, the user reaches the login screen with the "not logged in" toast.
        assertEquals(AppHost.app().getString(R.string.do_not_login), AppHost.toast());
    }

    @Test
    public void serverCheckGivesUpAfterSevenTriesOrAtOnceOnTheDvrWifiAndOkGoesToConnect() throws Exception {
        // Counts every request and answers each one with 500 and no body; port 0 lets the system
        // pick a free port.
        AtomicInteger hits = new AtomicInteger();
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        broken.start();
        try {
            System.setProperty("cloud.base.url", "http://127.0.0.1:" + broken.getAddress().getPort());
            AppHost.grantPermissions();
            // With the recorder's Wi-Fi on, the failure dialog appears with zero hits on the
            // server.
            AppHost.joinDvrWifi(true); // on the recorder's Wi-Fi there is no Internet: no server check
            Activity welcome = host.launch();
            assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 5000));
            assertEquals(0, hits.get());
            // Closes the dialog and the screen and waits for no screen to be on top, so the next
            // launch starts fresh.
            ShadowDialog.getLatestDialog().dismiss();
            welcome.finish();
            host.runUntil(() -> host.top() == null, 1000);

            AppHost.joinDvrWifi(false);
            host.launch();
            assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 20000));
            // Off the recorder's Wi-Fi the check tries seven times in all before the dialog
            // appears, hence the longer 20-second wait.
            assertEquals(7, hits.get());
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.messageView.getText().toString().contains(
                    AppHost.app().getString(R.string.unable_to_connect_to_the_server_to_get_the_latest_version)));
            // OK on the failure dialog goes on to the connect screen instead of stopping the app.
            dialog.okView.performClick();
            assertTrue(host.runUntilTop(ConnectDvrActivity.class, 5000));
        } finally {
            // Runs even when an assertion fails, so later tests see neither the broken server nor
            // its URL.
            broken.stop(0);
            System.setProperty("cloud.base.url", AppHost.cloud.baseUrl());
        }
    }
}
