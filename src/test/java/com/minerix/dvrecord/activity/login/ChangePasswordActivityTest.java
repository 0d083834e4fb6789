/*
 * Signs in, changes the password on ChangePasswordActivity and checks the result end to end. Two
 * different entries give the mismatch toast. An entry that differs only by surrounding spaces is
 * accepted, so the input is trimmed before comparing. The stored powerkey is renewed, only the new
 * password then logs in, and the old one fails.
 */
package com.minerix.dvrecord.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.util.FormValidatorTest;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.login.LoginHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    final AppHost host = new AppHost();

    /** J12: a new password typed twice is set on the server, the stored session renewed, and the screen closes. */
    @Test
    public void changesPasswordOnServerAndRenewsSession() throws Exception {
        AppHost.prepare(false);
        LoginHelperTest.signIn(host, "13900000121", "oldpass1");
        // The key is kept so the test can check that a new one is stored after the change.
        String oldKey = AppPrefs.getLoginInfo().getPowerkey();

        ChangePasswordActivity screen = (ChangePasswordActivity) host.start(new Intent(AppHost.app(), ChangePasswordActivity.class));
        EditText newPwd = screen.findViewById(R.id.newPwd);
        EditText confirmPwd = screen.findViewById(R.id.confirmPwd);
        newPwd.setText("newpass1");
        confirmPwd.setText("newpass2");
        screen.findViewById(R.id.btnConfirm).performClick();
        assertEquals("两次输入的密码不一致", AppHost.toast());

        // The spaces around " newpass1 " are trimmed, so it matches the first entry; the later
        // login with "newpass1" shows that this value was set.
        confirmPwd.setText(" newpass1 ");
        screen.findViewById(R.id.btnConfirm).performClick();
        assertTrue(host.runUntil(screen::isFinishing, 10000));
        assertEquals("修改密码成功", AppHost.toast());
        assertNotEquals(oldKey, AppPrefs.getLoginInfo().getPowerkey());

        // The old password must now fail and the new one must succeed against the same account.
        assertFalse(LoginHelperTest.login(host, "13900000121", "oldpass1").isSucceeded());
        assertTrue(LoginHelperTest.login(host, "13900000121", "newpass1").isSucceeded());
    }
}
