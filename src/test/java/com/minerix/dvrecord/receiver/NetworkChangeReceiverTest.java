/*
 * Registers a NetworkChangeListener and checks that it hears each connectivity broadcast, and that
 * it hears nothing once unregistered.
 */
package com.minerix.dvrecord.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.minerix.dvrecord.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    @Test
    public void registeredListenerHearsConnectivityBroadcastsUntilUnregistered() {
        AppHost.joinDvrWifi(false);
        List<Intent> heard = new ArrayList<>();
        // The listener simply records every intent it is given.
        NetworkChangeReceiver.NetworkChangeListener listener = heard::add;
        NetworkChangeReceiver.register(listener);
        // The application registered the receiver at start.
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric delivers the broadcast only when the main looper runs its queue, so idle()
        // must come before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals(ConnectivityManager.CONNECTIVITY_ACTION, heard.get(0).getAction());
        NetworkChangeReceiver.unregister(listener);
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at one, so the second broadcast reached no unregistered listener.
        assertEquals(1, heard.size());
    }
}
