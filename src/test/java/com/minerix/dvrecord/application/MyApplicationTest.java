/*
 * Starts the connect screen with Wi-Fi enabled and presses back three times to check the two-press
 * exit.
 */
package com.minerix.dvrecord.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.util.FormValidatorTest;
import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    final AppHost host = new AppHost();

    /** J14: back twice within a second on the connect screen leaves the app (screens closed, Wi-Fi helper off). */
    @Test
    public void doubleBackWithinASecondLeavesTheApp() throws Exception {
        AppHost.prepare(false);
        WifiManager wifi = (WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ConnectDvrActivity screen = (ConnectDvrActivity) host.start(new Intent(AppHost.app(), ConnectDvrActivity.class));

        screen.onBackPressed();
        assertEquals(screen.getString(R.string.click_again_to_exit_the_app), AppHost.toast());
        // Waits 1500 ms with a condition that never holds, so the next press is more than a second
        // after the first.
        host.runUntil(() -> false, 1500);
        // Because it is outside the one-second window, this press does not exit: the screen stays
        // open and Wi-Fi stays on.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(wifi.isWifiEnabled());

        // This press comes straight after the previous one, so the app exits: every screen closes
        // and Wi-Fi is turned off.
        screen.onBackPressed();
        assertTrue(host.runUntil(() -> host.top() == null, 3000));
        assertFalse(wifi.isWifiEnabled());
    }
}
