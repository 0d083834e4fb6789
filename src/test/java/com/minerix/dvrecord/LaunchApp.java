package com.minerix.dvrecord;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the stand-in servers, then the app from its launcher activity under
 * Robolectric, and prints each activity that comes to the top with its visible texts.
 * -Dlaunch.seconds=N runs it longer; -Dlaunch.dvrWifi=true has the phone on the DVR's Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        AppHost.startStandins();
        AppHost.grantPermissions();
        AppHost.joinDvrWifi(Boolean.getBoolean("launch.dvrWifi"));
        AppHost host = new AppHost();
        host.launch();
        Activity[] shown = {null};
        host.runUntil(() -> {
            Activity top = host.top();
            if (top != null && top != shown[0] && !top.isFinishing()) {
                shown[0] = top;
                System.out.println("== " + top.getClass().getSimpleName() + ": " + AppHost.visibleTexts(top));
            }
            return host.top() == null;
        }, Long.getLong("launch.seconds", 20) * 1000);
        System.out.println("App started OK");
    }
}
