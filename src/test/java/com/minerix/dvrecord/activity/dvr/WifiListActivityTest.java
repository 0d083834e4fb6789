/*
 * Tests the Wi-Fi list screen in two situations. In the first, the screen starts with the Wi-Fi
 * switch selected and the device list header shown. Its help link then opens
 * ConnectionHelpActivity, whose button starts the system Wi-Fi settings, and the switch turns
 * Wi-Fi off. In the second, shadow Wi-Fi and connectivity services describe a phone joined to the
 * recorder's network while mobile data is the active network, and the recorder's row must still
 * show the connected label.
 */
package com.minerix.dvrecord.activity.dvr;

import static com.minerix.dvrecord.activity.dvr.ConnectDvrActivityTest.wifiEnabled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WifiListActivityTest {
    AppHost host = new AppHost();

    @Test
    public void listsScanHelpsAndSwitchesWifi() throws Exception {
        AppHost.prepare(true);
        // start returns the launched activity, so the fields of the list screen can be read
        // directly.
        WifiListActivity list = (WifiListActivity) host.start(new Intent(AppHost.app(), WifiListActivity.class));
        assertTrue(list.wlanSwitch.isSelected());
        assertEquals(View.VISIBLE, list.deviceListHeader.getVisibility());

        list.findViewById(R.id.textViewRight).performClick();
        assertTrue(host.runUntilTop(ConnectionHelpActivity.class, 3000));
        ConnectionHelpActivity help = (ConnectionHelpActivity) host.top();
        help.helpButton.performClick();
        // The help button must start an intent with the system Wi-Fi settings action; Robolectric
        // records the intent instead of opening that screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(help).getNextStartedActivity().getAction());
        help.finish();
        // Finishing the help screen must bring the list back to the top within 3000 ms.
        assertTrue(host.runUntilTop(WifiListActivity.class, 3000));

        list.wlanSwitch.performClick();
        // Reads the Wi-Fi state through ConnectDvrActivityTest.wifiEnabled after the switch is
        // clicked.
        assertFalse(wifiEnabled());
    }

    /** On the recorder's Wi-Fi while mobile data stays the default network: the recorder's row shows connected. */
    @Test
    public void recorderRowConnectedWhileMobileDataIsDefault() throws Exception {
        AppHost.prepare(true);
        String ssid = "铁将军录像仪-5A3C";
        WifiManager wifi = (WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE);
        // One scan result: BSSID, WPA2 capabilities, a level of -50 dBm and 2437 MHz, a 2.4 GHz
        // frequency.
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance(ssid, "02:00:00:00:5a:3c", "[WPA2-PSK-CCMP][ESS]", -50, 2437)));
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration holds a plain-text SSID inside double quotes.
        config.SSID = "\"" + ssid + "\"";
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The network id returned by addNetwork ties the connection info to the configuration
        // above.
        shadowOf(info).setNetworkId(wifi.addNetwork(config));
        shadowOf(wifi).setConnectionInfo(info);
        // Making the mobile network the active one means Wi-Fi is not the default network, which
        // is the case the class doc describes.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(mobile).setExtraInfo("internet"); // the APN
        shadowOf((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
        WifiListActivity list = (WifiListActivity) host.start(new Intent(AppHost.app(), WifiListActivity.class));
        // Waits until the screen has read the single scan result before checking the row.
        assertTrue(host.runUntil(() -> list.scanResults.size() == 1, 3000));
        assertEquals("已连接", DvrScreens.text(AppHost.row(list.findViewById(R.id.recyclerV), 0), R.id.textVDvrState));
    }
}
