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
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.SettingsActivity;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.data.DeviceInfoCache;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        click(row(settings.findViewById(R.id.recyclerView), 0));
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

    /** The item view at the position, scrolled into sight and laid out (bound, with its adapter position). */
    static View row(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        recycler.scrollToPosition(position);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.getAdapterPosition() == position) {
                return holder.itemView;
            }
        }
        return null;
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

    /** The text of the latest toast, also when it shows a custom view. */
    static String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if ((text == null || text.isEmpty()) && toast != null && toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            collect(toast.getView(), texts);
            text = String.join(" ", texts);
        }
        return text;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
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

    /** Waits for the app to ask for a screen, and takes the request without opening the screen. */
    static Intent nextStart(AppHost host, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!host.screens.isEmpty()) {
                shadowOf(host.screens.get(0).get()).getNextStartedActivityForResult(); // the same start, with its request code
            }
            Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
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
