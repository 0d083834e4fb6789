/*
 * Opens AppUpdateActivity through AppHost and checks the shown version, the check-update row and
 * the hidden environment switch. The switch is offered only on the tenth tap of the title and is
 * left by cancel.
 */
package com.minerix.dvrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.net.UrlConfig;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.xt.common.AppLabelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own host.
     */
    final AppHost host = new AppHost();

    /**
     * J13: the version screen shows the app version; the tenth tap on its title offers the test/formal switch.
     * (The dialog's OK ends the process with System.exit, so the test stops at the dialog and leaves by cancel.)
     */
    @Test
    public void showsVersionAndTenthTitleTapOffersEnvironmentSwitch() throws Exception {
        AppHost.startStandins();
        AppUpdateActivity screen = (AppUpdateActivity) host.start(new Intent(AppHost.app(), AppUpdateActivity.class));
        // Passes when any visible text contains "V" plus the versionName, e.g. "V1.0" for 1.0.
        assertTrue(AppHost.visibleTexts(screen).contains("V" + AppLabelUtils.getVersionName()));
        screen.checkUpdateView.performClick();
        assertEquals(View.VISIBLE, screen.checkUpdateValue.getVisibility());

        for (int i = 0; i < 9; i++) {
            screen.topBar.getTvTitle().performClick();
        }
        // After nine taps no dialog may exist yet; Robolectric clears the latest dialog between
        // tests, so null here means nothing was shown.
        assertNull(ShadowDialog.getLatestDialog());
        screen.topBar.getTvTitle().performClick();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        // The message is the switch question and the restart notice joined by one newline.
        assertEquals(screen.getString(R.string.Whether_to_switch_to_test_mode) + "\n"
                + screen.getString(R.string.APP_will_close_please_restart), dialog.messageView.getText().toString());

        dialog.cancelView.performClick();
        assertFalse(dialog.isShowing());
        // Cancelling must leave the URL configuration on the formal environment.
        assertTrue(UrlConfig.isFormalEnv());
    }
}
