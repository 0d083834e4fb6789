package com.minerix.dvrecord.activity.dvr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.SettingsActivity;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.data.DeviceInfoCache;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps the DVR settings tests share: the phone joins the DVR's Wi-Fi, opens the settings, presses rows. */
final class DvrScreens {
    private DvrScreens() {
    }

    /**
     * The phone leaves any network (the app drops what it cached of a device), joins the DVR's Wi-Fi by its
     * name, and the app checks the device as ConnectRetryTask does (3035, date, time), then counts as connected.
     */
    static void joinDvr() throws Exception {
        AppHost.startStandins();
        AppHost.grantPermissions();
        DeviceInfoCache.getInstance();
        AppHost.joinDvrWifi(false);
        AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.joinDvrWifi(true);
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getActiveNetworkInfo()).setExtraInfo("\"" + AppHost.dvr.ssid() + "\"");
        DataService.checkConnection(new DataService.ConnectionListener() {
            @Override
            public void onFailure() {
                DataService.setConnected(false);
            }

            @Override
            public void onSuccess() {
                DataService.setConnected(true);
            }
        });
        assertTrue("device answers the connect check", DataService.isConnected());
    }

    /** Live view's settings screen, then its first row (the recorder's settings). */
    static DvrSettingActivity openDvrSettings(AppHost host) {
        SettingsActivity settings = (SettingsActivity) host.start(new Intent(AppHost.app(), SettingsActivity.class));
        click(AppHost.row(settings.findViewById(R.id.recyclerView), 0));
        assertTrue("settings open, top: " + host.top(), host.runUntilTop(DvrSettingActivity.class, 10000));
        return (DvrSettingActivity) host.top();
    }

    /** The row's position in the DVR settings list, by its title. */
    static int position(DvrSettingActivity activity, int titleRes) {
        String title = activity.getString(titleRes);
        for (int i = 0; i < activity.getSettingCount(); i++) {
            if (title.equals(activity.getSettingAt(i).getTitle(activity))) {
                return i;
            }
        }
        return -1;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the view with this id in the dialog that showed last. */
    static Dialog pressInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(id));
        return dialog;
    }

    /** The commands the device got since the given count, without the connection checks (3035, 3005, 3006, 3016). */
    static List<String> sentSince(int from) {
        List<String> all = AppHost.dvr.commands();
        List<String> sent = new ArrayList<>();
        for (String c : all.subList(from, all.size())) {
            if (!c.matches("cmd=(3035|3005|3006|3016)&.*")) {
                sent.add(c);
            }
        }
        return sent;
    }

    /** Closes every screen the test opened, top first, so that none keeps polling into the next test. */
    static void closeAll(AppHost host) {
        for (int i = host.screens.size() - 1; i >= 0; i--) {
            Activity a = host.screens.get(i).get();
            if (!a.isDestroyed()) {
                a.finish();
            }
        }
        host.runUntil(() -> host.screens.isEmpty(), 3000);
    }
}
