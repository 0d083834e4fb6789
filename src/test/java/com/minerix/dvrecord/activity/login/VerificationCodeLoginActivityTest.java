/*
 * Drives the verification-code screen from the login screen. Each test opens it through one of
 * three login links (login by code, register, forgot password), enters a phone number and has a
 * code sent, then checks the countdown or what submitting the code does. setUp stores an empty
 * login, accepts the policy and starts the login screen, which is kept in `login` so a test can
 * check that it closes. The helper waits until AppHost.cloud holds a code for that phone and the
 * get-code button is disabled, so later steps can read the code back with lastSmsCode.
 */
package com.minerix.dvrecord.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.login.LoginHelperTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** J6 SMS code with its countdown, J7 login by code, J8 register, J9 forgot password. */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeLoginActivityTest {
    private final AppHost host = new AppHost();
    private Activity login;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare(false);
        // Stores an empty LoginResponseInfo so no earlier login id is left over for the login id
        // checks below.
        AppPrefs.setLoginInfo(new LoginResponseInfo());
        LoginActivityTest.agreePolicy();
        login = LoginActivityTest.startLogin(host);
    }

    @After
    public void tearDown() {
        // The countdown test installs a global computation-scheduler handler; without this reset,
        // later tests in the same process would keep the TestScheduler, and their timers would
        // only move when someone advances it.
        RxJavaPlugins.reset();
    }

    /** Opens the code screen from the login screen's link, enters the phone and has a code sent. */
    private Activity openAndRequestCode(int link, String phone) {
        login.findViewById(link).performClick();
        // Fails if the code screen is not on top within 3000 ms of the click.
        assertTrue(host.runUntilTop(VerificationCodeLoginActivity.class, 3000));
        Activity screen = host.top();
        LoginActivityTest.type(screen, R.id.editInputPhone, phone);
        TextView getCode = screen.findViewById(R.id.textViewGetCheckCode);
        getCode.performClick();
        // Both parts are needed: the code must exist on the cloud side and the button must be
        // disabled, which shows that the countdown has started.
        assertTrue(host.runUntil(() -> AppHost.cloud.lastSmsCode(phone) != null && !getCode.isEnabled(), 5000));
        return screen;
    }

    @Test
    public void codeRequestCountsDownSixtySecondsThenReenablesTheButton() {
        // The handler has to be in place before openAndRequestCode runs, so the countdown's timer
        // uses this virtual clock and moves only on advanceTimeBy.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity screen = openAndRequestCode(R.id.textViewLoginRight, "13800138010");
        TextView getCode = screen.findViewById(R.id.textViewGetCheckCode);
        // Right after the request the label shows the full 60 seconds.
        assertEquals("60s", getCode.getText().toString());
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        // Runs the main-looper work queued by the clock advance so the label update can be seen
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // After 59 of 60 seconds, 60 − 59 = 1 second is left, so the label reads "1s" and the
        // button stays disabled.
        assertEquals("1s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // At the 60th second the countdown ends: the label switches to the resend text and the
        // button can be clicked again.
        assertEquals("重发验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void codeLoginOpensConnectAndClosesLogin() {
        AppHost.cloud.addAccount("13800138011", "secret12");
        Activity screen = openAndRequestCode(R.id.textViewLoginRight, "13800138011");
        String code = AppHost.cloud.lastSmsCode("13800138011");
        // Picks a code that is sure to be wrong: "000000" unless that is the real code, in which
        // case "111111".
        LoginActivityTest.type(screen, R.id.editInputCheckCode, "000000".equals(code) ? "111111" : "000000");
        screen.findViewById(R.id.buttonRegister).performClick();
        // A wrong code only raises the error toast, and the screen stays open.
        assertTrue(host.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(screen.isFinishing());

        // The same screen then gets the real code, so a retry after a failure is covered too.
        LoginActivityTest.type(screen, R.id.editInputCheckCode, code);
        screen.findViewById(R.id.buttonRegister).performClick();
        assertTrue(host.runUntilTop(ConnectDvrActivity.class, 5000));
        assertTrue(screen.isFinishing());
        // A successful code login stores the phone number as the login id.
        assertEquals("13800138011", AppPrefs.getLoginInfo().getLogin_id());
        assertTrue(login.isFinishing()); // the code screen's RESULT_OK closes the login screen
    }

    @Test
    public void registerCreatesTheAccountWithItsPassword() {
        Activity screen = openAndRequestCode(R.id.textViewRegister, "13800138012");
        LoginActivityTest.type(screen, R.id.editInputCheckCode, AppHost.cloud.lastSmsCode("13800138012"));
        // In register mode the screen also takes a password.
        LoginActivityTest.type(screen, R.id.editInputPw, "mypass12");
        screen.findViewById(R.id.buttonRegister).performClick();
        assertTrue(host.runUntilTop(ConnectDvrActivity.class, 5000));
        assertEquals("13800138012", AppPrefs.getLoginInfo().getLogin_id());
        // Signing in with the new password succeeds, which shows that the account was created with
        // that password and not only logged in by code.
        assertTrue(LoginHelperTest.login(host, "13800138012", "mypass12").isSucceeded());
    }

    @Test
    public void forgotPasswordSetsTheNewPassword() {
        AppHost.cloud.addAccount("13800138013", "oldpass1");
        Activity screen = openAndRequestCode(R.id.textViewForgetPw, "13800138013");
        LoginActivityTest.type(screen, R.id.editInputCheckCode, AppHost.cloud.lastSmsCode("13800138013"));
        LoginActivityTest.type(screen, R.id.editInputPw, "newpass2");
        screen.findViewById(R.id.buttonRegister).performClick();
        assertTrue(host.runUntilTop(ConnectDvrActivity.class, 5000));
        // After the reset the old password is rejected and only the new one works.
        assertFalse(LoginHelperTest.login(host, "13800138013", "oldpass1").isSucceeded());
        assertTrue(LoginHelperTest.login(host, "13800138013", "newpass2").isSucceeded());
    }
}
