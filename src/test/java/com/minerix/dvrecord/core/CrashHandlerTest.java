package com.minerix.dvrecord.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.DeviceUtils;
import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.activity.SettingsActivity;
import com.minerix.dvrecord.core.util.LocalPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    final AppHost host = new AppHost();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** J15: an uncaught exception is saved as the crash log, the screens are closed, then the platform's handler runs. */
    @Test
    public void uncaughtExceptionIsLoggedScreensClosedAndPassedOn() throws Exception {
        Throwable[] passedOn = {null};
        // The platform's handler as the app finds it when it starts (the app installs its handler once per process).
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
        CrashHandler.getInstance().init(AppHost.app());
        SettingsActivity screen = (SettingsActivity) host.start(new Intent(AppHost.app(), SettingsActivity.class));

        IllegalStateException crash = new IllegalStateException("boom in worker", new ArithmeticException("root cause"));
        Thread worker = new Thread(() -> {
            throw crash;
        });
        worker.start();
        worker.join();

        String log = LocalPrefs.getString("crash_2300", "");
        assertTrue(log, log.contains(DeviceUtils.getModel() + "java.lang.IllegalStateException: boom in worker"));
        assertTrue(log, log.contains("java.lang.ArithmeticException: root cause"));
        assertTrue(screen.isFinishing());
        assertSame(crash, passedOn[0]);
    }
}
