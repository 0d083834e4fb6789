package com.minerix.dvrecord.activity.dvr;

import static com.minerix.dvrecord.activity.dvr.ConnectDvrActivityTest.wifiEnabled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiListActivityTest {
    AppHost host = new AppHost();

    @Test
    public void listsScanHelpsAndSwitchesWifi() throws Exception {
        AppHost.prepare(true);
        WifiListActivity list = (WifiListActivity) host.start(new Intent(AppHost.app(), WifiListActivity.class));
        assertTrue(list.wlanSwitch.isSelected());
        assertEquals(View.VISIBLE, list.deviceListHeader.getVisibility());

        list.findViewById(R.id.textViewRight).performClick();
        assertTrue(host.runUntilTop(ConnectionHelpActivity.class, 3000));
        ConnectionHelpActivity help = (ConnectionHelpActivity) host.top();
        help.helpButton.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(help).getNextStartedActivity().getAction());
        help.finish();
        assertTrue(host.runUntilTop(WifiListActivity.class, 3000));

        list.wlanSwitch.performClick();
        assertFalse(wifiEnabled());
    }
}
