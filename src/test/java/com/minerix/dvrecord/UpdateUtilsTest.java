package com.minerix.dvrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.minerix.dvrecord.activity.login.LoginActivity;
import com.minerix.dvrecord.bean.AppBaseInfo;
import com.minerix.dvrecord.core.Constants;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.xt.common.DisplayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UpdateUtilsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.prepare(false);
        // With no stored login, the launch ends on LoginActivity once the update path is done,
        // which the bad-URL case waits for.
        AppPrefs.setLoginInfo(null);
        // Constants keeps the storage root of the sandbox's first test; the FileProvider reads this test's
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.externalDir).toPath());
        // DisplayUtils keeps its toast thread in a static; Robolectric ends such threads after each test
        Field toastHandler = DisplayUtils.class.getDeclaredField("handler");
        toastHandler.setAccessible(true);
        // Setting the static to null keeps a handler whose thread was ended after an earlier test
        // from being used here.
        toastHandler.set(null, null);
    }

    @After
    public void tearDown() {
        // Clearing the advertisement means later launches in the same sandbox see no newer
        // version.
        AppHost.cloud.advertiseApp(null, null);
    }

    /** J3: app config names a newer version -> update dialog -> APK downloaded with progress -> installer via the FileProvider. */
    @Test
    public void newerAppIsDownloadedAndHandedToTheInstaller() throws Exception {
        AppHost.cloud.advertiseApp("V1.1", null);
        AppHost host = new AppHost();
        Activity welcome = host.launch();
        assertTrue(host.runUntil(() -> updateDialog() != null, 20000));
        updateDialog().okView.performClick();

        // Waits up to 20 s for the next activity start, which must be the installer intent that
        // follows the download.
        Intent install = host.nextStart(20000);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(AppHost.app().getPackageName() + ".fileProvider", uri.getAuthority());
        // The APK lands in Constants.externalDir, the root that setUp handed to ShadowEnvironment,
        // so the FileProvider URI resolves to this file.
        assertEquals(8192, new File(Constants.externalDir, "app.apk").length());
        NumberProgressBar bar = welcome.findViewById(R.id.number_progress_bar);
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals("100%", ((TextView) welcome.findViewById(R.id.update_progress_tv)).getText().toString());
        // The welcome screen finishes itself once the installer has been started.
        assertTrue(welcome.isFinishing());
    }

    /** J3 paths: an APK URL that is not one and a failed download go on to sign-in; a missing file is not installed. */
    @Test
    public void badUrlAndFailedDownloadGoOnToLogin() {
        // A .zip URL fails the apk check, so no dialog is shown and the launch goes straight to
        // sign-in.
        AppHost.cloud.advertiseApp("V1.1", AppHost.cloud.baseUrl() + "/files/app.zip");
        AppHost host = new AppHost();
        host.launch();
        assertTrue(host.runUntilTop(LoginActivity.class, 20000));
        assertNull(updateDialog());

        // gone.apk passes the URL check, so the dialog appears, but the download itself fails.
        AppHost.cloud.advertiseApp("V1.1", AppHost.cloud.baseUrl() + "/files/gone.apk");
        AppHost host2 = new AppHost();
        host2.launch();
        assertTrue(host2.runUntil(() -> updateDialog() != null, 20000));
        updateDialog().okView.performClick();
        assertTrue(host2.runUntilTop(LoginActivity.class, 20000));
        // The failure toast is this text plus ": " and a detail, so it is matched by prefix.
        String failed = AppHost.app().getString(R.string.APP_failed_to_download_update_package) + ": ";
        assertTrue(host2.runUntil(() -> toastShown(failed), 5000));

        UpdateUtils.installApk(AppHost.app(), new File(Constants.externalDir, "missing.apk"));
        String missing = AppHost.app().getString(R.string.file_does_not_exist);
        assertTrue(host2.runUntil(() -> toastShown(missing), 5000));
        // installApk with a missing file only toasts and starts no activity.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    /** Newer = the remote version after "V" is greater, number by number, than versionName (1.0) and the URL is an http(s) .apk. */
    @Test
    public void hasNewVersionComparesNumbersAndNeedsAnApkUrl() {
        String apk = "http://example.com/dl/app.apk";
        assertTrue(newer("V1.1", apk));
        // "1.10" has no "V" and still counts, compared as 1=1 and then 10>0.
        assertTrue(newer("1.10", apk));
        assertTrue(newer("V2", apk));
        assertFalse(newer("V1.0", apk));
        assertFalse(newer("V0.9", apk));
        // 1.0.1 beats 1.0 because the extra third part 1 is greater than the missing one, while
        // 1.0.0 is equal and not newer.
        assertTrue(newer("V1.0.1", apk));
        assertFalse(newer("V1.0.0", apk));
        assertFalse(newer("V2.0", "http://example.com/dl/app.zip"));
        assertFalse(newer(null, apk));

        // Changes the installed versionName for the rest of this test only, since Robolectric
        // resets package info between tests.
        shadowOf(AppHost.app().getPackageManager()).getInternalMutablePackageInfo(AppHost.app().getPackageName()).versionName = "1.9";
        // 1.10 against 1.9 compares 10>9, so it is newer; a plain string compare would have ranked
        // it lower.
        assertTrue(newer("V1.10", apk));
        assertFalse(newer("V1.8.9", apk));
    }

    /**
     * hasNewVersion reads the advertised info from AppPrefs, so each check stores a fresh
     * AppBaseInfo there first.
     */
    private static boolean newer(String version, String url) {
        AppBaseInfo info = new AppBaseInfo();
        info.setAppversion_android(version);
        info.setAppurl(url);
        AppPrefs.setAppBaseInfo(info);
        return UpdateUtils.hasNewVersion();
    }

    /** Whether a toast starting with this text was shown (the sign-in screen's own toast may come after it). */
    private static boolean toastShown(String prefix) {
        // All shown toasts are searched, not only the latest, because sign-in may toast after the
        // failure message.
        for (Toast toast : shadowOf(AppHost.app()).getShownToasts()) {
            // Reads the shadow's private "text" field, which can be null, hence the null check.
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            if (text != null && text.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static MessageDialog updateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        String title = AppHost.app().getString(R.string.APP_version_upgrade);
        // Returns the dialog only if it is a showing MessageDialog titled with the upgrade string;
        // otherwise it returns null, which the polling loops treat as not yet shown.
        return d instanceof MessageDialog && d.isShowing() && title.contentEquals(((MessageDialog) d).titleView.getText())
                ? (MessageDialog) d : null;
    }
}
