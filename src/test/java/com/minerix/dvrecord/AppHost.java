package com.minerix.dvrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.AccountServer;
import standin.DvrDevice;

/** The host's part for tests and the start command: stand-in servers, permissions, Wi-Fi, screen to screen. */
public class AppHost {
    public static AccountServer cloud;
    public static DvrDevice dvr;
    /** The folder that the DVR stand-in serves as its SD card. */
    public static File card;
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** For a screen started for a result: the screen that asked, and its request code. */
    private final Map<Activity, Object[]> resultTo = new HashMap<>();
    private static boolean onWifi;
    private final Set<ConnectivityManager.NetworkCallback> answered = new HashSet<>();

    /** Starts the stand-ins on this machine (once per sandbox) and points the app's settings at them. */
    public static void startStandins() throws Exception {
        if (cloud == null) {
            cloud = AccountServer.start(0);
            card = Files.createTempDirectory("cardvr").toFile();
            dvr = DvrDevice.start(0, 0, card);
        }
        System.setProperty("cloud.base.url", cloud.baseUrl());
        System.setProperty("dvr.host", "127.0.0.1");
        System.setProperty("dvr.port", String.valueOf(dvr.httpPort()));
        System.setProperty("dvr.notify.port", String.valueOf(dvr.notifyPort()));
    }

    /** Stand-ins started, the manifest's permissions granted, the phone on the DVR's Wi-Fi or not. */
    public static void prepare(boolean onDvrWifi) throws Exception {
        startStandins();
        grantPermissions();
        joinDvrWifi(onDvrWifi);
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Grants every permission that the manifest asks for, as a user would. */
    public static void grantPermissions() throws Exception {
        String[] perms = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (perms != null) {
            shadowOf(app()).grantPermissions(perms);
        }
    }

    /** Joins (or leaves) the DVR's Wi-Fi as the phone would see it: the network's gateway is the device. */
    public static void joinDvrWifi(boolean joined) {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = joined ? 0x0100007F : 0; // 127.0.0.1
        shadowOf(wifi).setDhcpInfo(dhcp);
        onWifi = joined;
        wifi.setWifiEnabled(joined);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                joined ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** The launcher activity from the manifest, started as Android would. */
    public Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    public Activity start(Intent intent) {
        try {
            ComponentName c = intent.getComponent();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            if (!screens.isEmpty() && !top().isFinishing()) {
                screens.get(screens.size() - 1).pause();
            }
            screens.add(controller);
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /**
     * Runs the main looper for up to the given time while the app's threads work; starts the activities the app
     * asks for and closes the ones it finishes. Returns when the condition holds (or the time is up).
     */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            answerNetworkRequests();
            // Every start is logged twice: with its request code, and without (the latter for non-activity callers)
            ShadowActivity.IntentForResult forResult =
                    screens.isEmpty() ? null : shadowOf(screens.get(0).get()).getNextStartedActivityForResult();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
                ActivityController<? extends Activity> caller = screens.isEmpty() ? null : screens.get(screens.size() - 1);
                start(next);
                if (caller != null && forResult != null && forResult.requestCode >= 0) {
                    resultTo.put(top(), new Object[] {caller, forResult.requestCode});
                }
                continue;
            }
            closeFinished();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** On Wi-Fi, Android answers each network request of the app once with the Wi-Fi network. */
    private void answerNetworkRequests() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(cm).getNetworkCallbacks();
        answered.retainAll(callbacks);
        for (ConnectivityManager.NetworkCallback callback : callbacks) {
            if (onWifi && answered.add(callback)) {
                callback.onAvailable(cm.getActiveNetwork());
            }
        }
    }

    /** The item view at the position, scrolled into sight and laid out (bound, with its adapter position). */
    public static View row(View list, int position) {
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

    /** Waits for the app to ask for a screen, and takes the request without opening the screen (runUntil drops starts that are not the app's own). */
    public Intent nextStart(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!screens.isEmpty()) {
                shadowOf(screens.get(0).get()).getNextStartedActivityForResult(); // the same start, with its request code
            }
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    public boolean runUntilTop(Class<? extends Activity> cls, long millis) {
        return runUntil(() -> top() != null && cls.isInstance(top()) && !top().isFinishing(), millis);
    }

    private void closeFinished() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = screens.get(i);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
                screens.remove(i);
                Object[] to = resultTo.remove(c.get());
                if (to != null && screens.contains(to[0])) {
                    ShadowActivity finished = shadowOf(c.get());
                    shadowOf(((ActivityController<?>) to[0]).get())
                            .callOnActivityResult((Integer) to[1], finished.getResultCode(), finished.getResultIntent());
                }
                if (i == screens.size() && i > 0) {
                    screens.get(i - 1).resume();
                }
            }
        }
    }

    /** The latest toast's text, also when shown through ToastUtils (which puts it on the toast's own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView view = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return view != null ? view.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts that a person sees on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View window) {
        List<String> texts = new ArrayList<>();
        collect(window, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                texts.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
