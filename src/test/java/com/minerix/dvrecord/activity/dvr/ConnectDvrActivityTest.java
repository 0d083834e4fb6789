package com.minerix.dvrecord.activity.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.data.DataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ConnectDvrActivityTest {
    AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.prepare(true);
        // Marks the data service disconnected so each test connects from scratch.
        DataService.setConnected(false);
    }

    @After
    public void tearDown() {
        // Removes the forced 3035 answer so later tests get the recorder's normal reply.
        AppHost.dvr.force("3035", null);
    }

    /** The connect screen as the app opens it, run until it has opened live view. */
    static RtspPlayActivity openLiveView(AppHost host) {
        host.start(new Intent(AppHost.app(), ConnectDvrActivity.class));
        assertTrue(host.runUntil(() -> host.top() instanceof RtspPlayActivity, 15000));
        return (RtspPlayActivity) host.top();
    }

    /** The latest toast says the text (set as its text, or on the toast's own view as ToastUtils does). */
    static boolean toastShown(String text) {
        // Compares the whole text of the latest toast, not a prefix.
        return text.equals(AppHost.toast());
    }

    static boolean toastShown(int text) {
        return toastShown(AppHost.app().getString(text));
    }

    static long count(String command) {
        return AppHost.dvr.commands().stream().filter(command::equals).count();
    }

    static boolean wifiEnabled() {
        return ((WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    @Test
    public void connectSyncsClockOpensSocketAndLiveView() {
        // Baseline taken before connecting, so only checks from this connection are counted.
        long checks = count("cmd=3016&par=");
        openLiveView(host);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Connecting must have set the recorder's clock to today's date.
        assertTrue(AppHost.dvr.dateTime().startsWith(today));
        // A notified client shows that the app opened the recorder's socket.
        assertTrue(host.runUntil(() -> AppHost.dvr.notifyClients() > 0, 5000));
        // the session check goes on every 5 s
        assertTrue(host.runUntil(() -> count("cmd=3016&par=") >= checks + 3, 12000));
        assertTrue(DataService.isConnected());
    }

    @Test
    public void fourFailedPingsToastAndDisconnect() {
        // the phone is joined to the recorder's network
        WifiManager wifi = (WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID inside double quotes.
        config.SSID = "\"" + AppHost.dvr.ssid() + "\"";
        int id = wifi.addNetwork(config);
        wifi.enableNetwork(id, true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(AppHost.dvr.ssid());
        shadowOf(info).setNetworkId(id);
        shadowOf(wifi).setConnectionInfo(info);
        AppHost.dvr.force("3035", "-13");
        long pings = count("cmd=3035&par=");
        host.start(new Intent(AppHost.app(), ConnectDvrActivity.class));
        assertTrue(host.runUntil(() -> toastShown(
                R.string.The_lower_computer_3035_has_Debug_and_cannot_be_connected_Please_restart_the_lower_computer_and_try_again), 10000));
        // The extra second makes sure no fifth ping follows the toast.
        host.runUntil(() -> false, 1000);
        assertEquals(pings + 4, count("cmd=3035&par="));
        assertFalse(DataService.isConnected());
        assertTrue(host.top() instanceof ConnectDvrActivity);
        assertFalse(((ConnectDvrActivity) host.top()).loadingDialog.isShowing());
        // After the failure the recorder's network must have been disabled again.
        assertFalse(shadowOf(wifi).isNetworkEnabled(id));
        // the loading panel, once hidden through its view, comes back on the next show
        ConnectDvrActivity screen = (ConnectDvrActivity) host.top();
        // The loading panel is itself a View, so its visibility can be changed from outside.
        View panel = (View) screen.loadingDialog;
        screen.showLoading();
        panel.setVisibility(View.GONE);
        screen.showLoading();
        // showLoading must make the panel visible again, even after it was hidden directly through
        // its view.
        assertTrue(screen.loadingDialog.isShowing() && panel.isShown());
    }

    @Test
    public void doubleBackExits() {
        ConnectDvrActivity screen = (ConnectDvrActivity) host.start(new Intent(AppHost.app(), ConnectDvrActivity.class));
        screen.onBackPressed();
        assertTrue(host.runUntil(() -> toastShown(R.string.click_again_to_exit_the_app), 1000));
        host.runUntil(() -> false, 1300);
        screen.onBackPressed(); // more than a second later: only the hint again
        // After the gap a single press only repeats the hint, so Wi-Fi stays on.
        assertTrue(wifiEnabled());
        screen.onBackPressed();
        // The press right after the hint exits, and exiting switches Wi-Fi off.
        assertFalse(wifiEnabled());
    }
}
