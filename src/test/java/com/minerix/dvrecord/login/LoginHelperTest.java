package com.minerix.dvrecord.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.minerix.dvrecord.activity.login.LoginActivity;
import com.minerix.dvrecord.base.net.LoginRequest;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.dialog2.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.prepare(false);
        AppHost.cloud.advertiseApp(null, null);
    }

    /** Signs in with a password through the app's own login call (creating the account on the server first). */
    public static void signIn(AppHost host, String phone, String password) {
        AppHost.cloud.addAccount(phone, password);
        assertTrue(login(host, phone, password).isSucceeded());
        assertEquals(phone, AppPrefs.getLoginInfo().getLogin_id());
    }

    /** The answer to a password login made through the app's own login call. */
    public static LoginRequest login(AppHost host, String phone, String password) {
        LiveData<LoginRequest> login = LoginHelper.requestLogin(phone, password, "10", "");
        login.observeForever(r -> { });
        assertTrue(host.runUntil(() -> login.getValue() != null, 10000));
        return login.getValue();
    }

    /** J10: with a stored session the app goes to ConnectDvrActivity and refreshes the stored login silently. */
    @Test
    public void storedSessionReLoginsSilentlyAtStart() {
        signIn(host, "13900000101", "secret1");
        LoginResponseInfo stale = AppPrefs.getLoginInfo();
        String powerkey = stale.getPowerkey();
        stale.setAuid_name("stale name");
        AppPrefs.setLoginInfo(stale);

        host.launch();
        assertTrue(host.runUntilTop(ConnectDvrActivity.class, 15000));
        assertTrue(host.runUntil(() -> "13900000101".equals(AppPrefs.getLoginInfo().getAuid_name()), 10000));
        assertEquals(powerkey, AppPrefs.getLoginInfo().getPowerkey());
    }

    /** J10: a session the server no longer knows ends in the login-expired dialog, whose OK leads to login. */
    @Test
    public void expiredSessionAtStartLeadsBackToLogin() {
        signIn(host, "13900000102", "secret2");
        AppHost.cloud.expireSessions();

        host.launch();
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("账号已在别处登录，请重新登录", dialog.messageView.getText().toString());
        assertTrue(TextUtils.isEmpty(AppPrefs.getLoginInfo().getPowerkey()));
        dialog.okView.performClick();
        assertTrue(host.runUntilTop(LoginActivity.class, 5000));
        assertTrue(!((Dialog) dialog).isShowing());
    }
}
