/*
 * Signs in through LoginHelperTest, opens SettingsActivity and taps its log-out row. The
 * confirmation dialog's OK must clear the stored powerkey and bring LoginActivity to the top.
 */
package com.minerix.dvrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.login.LoginActivity;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.login.LoginHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    final AppHost host = new AppHost();

    /** J11: the "log out" row asks first; OK clears the stored login and opens the login screen. */
    @Test
    public void signOutRowClearsLoginAndOpensLogin() throws Exception {
        AppHost.prepare(false);
        // A stored sign-in is needed so that clearing it can be seen afterwards.
        LoginHelperTest.signIn(host, "13900000111", "secret11");

        SettingsActivity settings = (SettingsActivity) host.start(new Intent(AppHost.app(), SettingsActivity.class));
        // Index 3 is the fourth row of the settings list, the one that asks about logging out.
        AppHost.row(settings.findViewById(R.id.recyclerView), 3).performClick();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.Whether_to_log_out_of_the_current_account), dialog.messageView.getText().toString());

        dialog.okView.performClick();
        assertTrue(host.runUntilTop(LoginActivity.class, 5000));
        assertTrue(!dialog.isShowing());
        // getLoginInfo still returns an object after log-out; its empty powerkey is what shows the
        // login was cleared.
        assertTrue(TextUtils.isEmpty(AppPrefs.getLoginInfo().getPowerkey()));
    }
}
