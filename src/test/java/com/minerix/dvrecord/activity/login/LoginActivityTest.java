/*
 * Tests the policy consent dialog and password login on LoginActivity. setUp prepares AppHost and
 * stores an empty LoginResponseInfo so no session is present. The policy test finds the dialog's
 * buttons and text by walking its view tree, then checks the disagree choice, the two link pages
 * and the agree choice. The login test checks the phone and password rules, a wrong password and a
 * correct login. agreePolicy sets the stored flag so the dialog does not block the login test.
 */
package com.minerix.dvrecord.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.valratix.lib.dialog.PolicyDialog;
import com.valratix.lib.minerix.activitys.CommonTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J4 the policy consent dialog and its pages, J5 password login and its input checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.prepare(false);
        AppPrefs.setLoginInfo(new LoginResponseInfo());
    }

    static void agreePolicy() {
        // commit() writes the flag before LoginActivity starts and reads it.
        AppHost.app().getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean("isArgee", true).commit();
    }

    static Activity startLogin(AppHost host) {
        return host.start(new Intent(AppHost.app(), LoginActivity.class));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void policyLinksOpenTheirPagesAndOnlyAgreeingIsRemembered() {
        Activity login = startLogin(host);
        PolicyDialog refused = (PolicyDialog) ShadowDialog.getLatestDialog();
        List<TextView> texts = texts(refused);
        // The flag is read with a default of true, so reading false shows that the refusal was
        // written.
        texts.get(texts.size() - 2).performClick(); // Disagree: the refusal is stored, then the app's tasks close
        assertFalse(refused.isShowing());
        assertFalse(AppHost.app().getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("isArgee", true));
        login.finish();
        // Waits up to 1000 ms for no activity to be on top; the result is not checked.
        host.runUntil(() -> host.top() == null, 1000);

        login = startLogin(host);
        PolicyDialog dialog = (PolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        texts = texts(dialog);
        TextView content = texts.get(1);
        // The second text view holds the policy text, which must contain exactly two clickable
        // links.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The first link must load the license page and the second the policy page, both from the
        // app's assets.
        String[] pages = {"license_en.html", "policy_en.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            assertTrue(host.runUntilTop(CommonTextActivity.class, 3000));
            WebView page = host.top().findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(page).getLastLoadedUrl());
            assertEquals(WebSettings.LOAD_DEFAULT, page.getSettings().getCacheMode()); // a page not cached yet can load
            host.top().finish();
            assertTrue(host.runUntilTop(LoginActivity.class, 3000));
        }

        texts.get(texts.size() - 1).performClick(); // Agree
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.app().getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("isArgee", false));
        login.finish();
        host.runUntil(() -> host.top() == null, 1000);
        startLogin(host);
        // After agreeing, starting login again shows no new dialog, so the latest dialog is still
        // the earlier one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordLoginChecksItsInputThenStoresTheSessionAndOpensConnect() {
        AppHost.cloud.addAccount("13800138001", "secret12");
        agreePolicy();
        Activity login = startLogin(host);
        // A ten-digit number is refused with the phone toast, and a five-character password with
        // the too-short toast.
        type(login, R.id.editInputPhone, "2380013800");
        type(login, R.id.editInputPw, "secret12");
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals("请输入正确的手机号码", AppHost.toast());
        type(login, R.id.editInputPhone, "13800138001");
        type(login, R.id.editInputPw, "12345");
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals("输入密码长度过短", AppHost.toast());

        type(login, R.id.editInputPw, "wrong123");
        login.findViewById(R.id.buttonLogin).performClick();
        // A wrong password gets the server's error toast, and the login screen stays open.
        assertTrue(host.runUntil(() -> "密码错误".equals(AppHost.toast()), 5000));
        assertFalse(login.isFinishing());

        // Spaces around the correct password are trimmed, so the login succeeds,
        // ConnectDvrActivity opens and the session is stored.
        type(login, R.id.editInputPw, " secret12 ");
        login.findViewById(R.id.buttonLogin).performClick();
        assertTrue(host.runUntilTop(ConnectDvrActivity.class, 5000));
        assertTrue(login.isFinishing());
        assertEquals("13800138001", AppPrefs.getLoginInfo().getLogin_id());
        assertNotNull(AppPrefs.getLoginInfo().getPowerkey());
    }

    private static List<TextView> texts(PolicyDialog dialog) {
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Unlike the walk in VideoCategoryListActivityTest, this keeps the TextView objects themselves
     * in depth-first order, so buttons built on TextView appear last, as the dialog's two final
     * entries.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
