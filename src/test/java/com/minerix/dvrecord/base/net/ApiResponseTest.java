/*
 * Feeds hand-built reply envelopes to ApiRequest.onSuccess and checks where each one goes. A
 * "True" status decrypts the data field under the request's key into a LoginResponseInfo and calls
 * onSuccess. An ordinary failure calls onFailure with the URL-decoded message. The codes 9001 and
 * 9002 instead clear the stored powerkey and show a dialog that cannot be cancelled. Every
 * callback appends to `calls`, so the list records both the order and the number of callbacks. The
 * test idles the main looper before it reads any result.
 */
package com.minerix.dvrecord.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.minerix.dvrecord.activity.SettingsActivity;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.dialog2.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {
    /** Known vector: {"userid":"10001","powerkey":"PK%22X"} zero padded, AES/CBC key = IV = "0123456789ABCDEF". */
    static final String DATA = "8CJ%2BNQjkjlfM0OxrfOrN442nnjtKoKNw8eoc9MaeSnMVigyOsDzIUI1zK2xmmcZX";

    final List<String> calls = new ArrayList<>();

    /**
     * Uses the same 16-character key that DATA was built with, so DATA decrypts under it.
     */
    ApiRequest<LoginResponseInfo> request() {
        return new ApiRequest<>("0123456789ABCDEF", ClassParser.of(LoginResponseInfo.class), new RequestCallback<LoginResponseInfo>() {
            @Override
            public void onFailure(ApiResponse response) {
                calls.add("failure " + response.getDecodedMessage());
            }

            @Override
            public void onSuccess(ApiResponse<LoginResponseInfo> response) {
                calls.add("success");
            }
        });
    }

    /**
     * msg and data are inserted as they are, so callers pass URL-encoded text such as %22 for a
     * quote.
     */
    static String envelope(String status, String errcode, String msg, String data) {
        return "{\"type\":\"45\",\"status\":\"" + status + "\",\"errcode\":\"" + errcode + "\",\"msg\":\"" + msg
                + "\",\"data\":\"" + data + "\",\"return\":\"\"}";
    }

    /**
     * Stores a powerkey so the test can see whether a reply cleared it.
     */
    static void loggedIn() {
        LoginResponseInfo info = new LoginResponseInfo();
        info.setUserid("10001");
        info.setPowerkey("PK");
        AppPrefs.setLoginInfo(info);
    }

    @Test
    public void successDecryptsDataUnderTheRequestKey() {
        ApiRequest<LoginResponseInfo> r = request();
        r.onSuccess(envelope("True", "0", "", DATA), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10001", r.getResult().getUserid());
        // The stored "PK%22X" comes back as PK"X, so the fields are URL-decoded after decryption.
        assertEquals("PK\"X", r.getResult().getPowerkey());
        assertEquals("[success]", calls.toString());
    }

    @Test
    public void loginExpiredCodesClearLoginAndShowDialogOtherFailuresGoToCallback() {
        // Starts a screen first, because the expiry cases below show a dialog.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        loggedIn();
        // An ordinary failure code goes to onFailure with the decoded message, keeps the powerkey
        // and shows no dialog.
        request().onSuccess(envelope("False", "1003", "a %22b%22", ""), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failure a \"b\"]", calls.toString());
        assertEquals("PK", AppPrefs.getLoginInfo().getPowerkey());
        assertNull(ShadowDialog.getLatestDialog());

        // Each expiry code clears the powerkey and shows a dialog with the reply's msg that cannot
        // be cancelled. The login is stored again each time so the clearing is seen afresh.
        for (String code : new String[]{"9001", "9002"}) {
            loggedIn();
            request().onSuccess(envelope("False", code, "expired " + code, ""), 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(TextUtils.isEmpty(AppPrefs.getLoginInfo().getPowerkey()));
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            assertEquals("expired " + code, dialog.messageView.getText().toString());
            assertTrue(dialog.isShowing() && !shadowOf(dialog).isCancelable());
            dialog.dismiss();
        }
        // Only the first, ordinary failure reached a callback; neither expiry code did.
        assertEquals(1, calls.size());
    }
}
