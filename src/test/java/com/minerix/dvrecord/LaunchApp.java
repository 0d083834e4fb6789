package com.minerix.dvrecord;

import android.app.Activity;
import android.app.Dialog;

import com.minerix.dvrecord.upgrade.CloudFirmware;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the stand-in servers, then the app from its launcher activity under
 * Robolectric, and prints each activity that comes to the top, and each dialog it shows, with their visible texts.
 * -Dlaunch.seconds=N runs it longer; -Dlaunch.dvrWifi=true has the phone on the DVR's Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        AppHost.startStandins();
        AppHost.grantPermissions();
        CloudFirmware.startDownloader();
        AppHost.joinDvrWifi(Boolean.getBoolean("launch.dvrWifi"));
        AppHost host = new AppHost();
        host.launch();
        Object[] shown = {null, null};
        host.runUntil(() -> {
            Activity top = host.top();
            if (top != null && top != shown[0] && !top.isFinishing()) {
                shown[0] = top;
                System.out.println("== " + top.getClass().getSimpleName() + ": " + AppHost.visibleTexts(top));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shown[1] && dialog.isShowing()) {
                shown[1] = dialog;
                System.out.println("== dialog: " + AppHost.visibleTexts(dialog.getWindow().getDecorView()));
            }
            return host.top() == null;
        }, Long.getLong("launch.seconds", 20) * 1000);
        System.out.println("App started OK");
    }
}
