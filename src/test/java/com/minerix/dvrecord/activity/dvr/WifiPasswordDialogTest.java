/*
 * Tests the recorder's Wi-Fi password dialog, reached through the device settings screen. open()
 * joins the recorder, opens DvrSettingActivity, waits for the first setting row to get a value,
 * taps the second setting row and returns the dialog that was shown. The first test checks input
 * rules, the order of commands sent, the saved preferences, and the handoff to ConnectDvrActivity
 * with Wi-Fi off. The second test forces the recorder to refuse the password. After each test,
 * close() puts the recorder's password back and closes all screens.
 */
package com.minerix.dvrecord.activity.dvr;

import static com.minerix.dvrecord.activity.dvr.DvrScreens.click;
import static com.minerix.dvrecord.activity.dvr.DvrScreens.position;
import static com.minerix.dvrecord.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.data.DataService;
import com.xt.common.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import standin.DvrDevice;

/** J26: the DVR's Wi-Fi password is checked, sent (3004, 3021, 3018), saved, and the app goes back to connecting. */
@RunWith(RobolectricTestRunner.class)
public class WifiPasswordDialogTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        // The forced reply is cleared first so that the 3004 command with the reset password is
        // accepted rather than refused, as it would be after refusedPasswordKeepsTheDialog.
        AppHost.dvr.force("3004", null);
        HashMap<String, String> password = new HashMap<>();
        password.put("str", "12345678");
        DataService.sendCommandWithMap("3004", password);
        DvrScreens.closeAll(host);
    }

    private WifiPasswordDialog open() throws Exception {
        DvrScreens.joinDvr();
        DvrSettingActivity screen = DvrScreens.openDvrSettings(host);
        // The result is not checked, so after 5000 ms the test goes on even if the first setting
        // row never got a value.
        host.runUntil(() -> screen.getSettingAt(position(screen, R.string.str_dev_manger_setting1)).getCmdValue() != null, 5000);
        click(row(screen.findViewById(R.id.recyclerView), position(screen, R.string.str_dev_manger_setting2)));
        return (WifiPasswordDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void checksSendsAndSavesThePassword() throws Exception {
        WifiPasswordDialog dialog = open();
        DvrDevice dvr = AppHost.dvr;
        Context context = dialog.getContext();
        EditText input = dialog.etInput;
        // The dialog opens with the recorder's SSID as its title and its current password in the
        // input.
        assertEquals(dvr.ssid(), dialog.titleView.getText().toString());
        assertEquals(dvr.password(), input.getText().toString());

        // Commands are compared only from this count, so anything sent while opening the dialog is
        // left out.
        int sent = dvr.commands().size();
        input.setText("");
        DvrScreens.pressInDialog(R.id.textVOk);
        assertEquals(context.getString(R.string.please_enter_wifi_password), AppHost.toast());
        input.setText("abc1234");
        DvrScreens.pressInDialog(R.id.textVOk);
        // Seven characters are refused, while the eight-character "Road2024" below is accepted.
        assertEquals(context.getString(R.string.wifi_password_input_is_too_short), AppHost.toast());
        // Neither refused input may send any command to the recorder.
        assertEquals(List.of(), DvrScreens.sentSince(sent));
        // Only letters and digits are taken, at most 26 of them.
        input.setText("ab-c 12_34!");
        assertEquals("abc1234", input.getText().toString());
        input.setText("abcdefghijklmnopqrstuvwxyz0123");
        assertEquals("abcdefghijklmnopqrstuvwxyz", input.getText().toString());

        input.setText("Road2024");
        DvrScreens.pressInDialog(R.id.textVOk);
        // Waits up to 8000 ms for the next started intent; the null check makes a missing intent
        // fail as an unequal value.
        Intent connect = host.nextStart(8000);
        assertEquals(ConnectDvrActivity.class.getName(), connect == null ? null : connect.getComponent().getClassName());
        // The three commands must be sent in exactly this order.
        assertEquals(List.of("cmd=3004&str=Road2024", "cmd=3021&par=", "cmd=3018&par="), DvrScreens.sentSince(sent));
        assertEquals("Road2024", dvr.password());
        // The SSID and the new password are stored under the keys st_dvr_ssid and st_dvr_phrase.
        assertEquals(dvr.ssid(), SpUtils.getString("st_dvr_ssid", null));
        assertEquals("Road2024", SpUtils.getString("st_dvr_phrase", null));
        assertFalse(dialog.isShowing());
        assertFalse(((WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
    }

    @Test
    public void refusedPasswordKeepsTheDialog() throws Exception {
        WifiPasswordDialog dialog = open();
        String before = AppHost.dvr.password();
        // With 3004 forced to answer -1, the dialog must stay open, show the failure toast and
        // leave the recorder's password unchanged.
        AppHost.dvr.force("3004", "-1");
        dialog.etInput.setText("Road2025");
        DvrScreens.pressInDialog(R.id.textVOk);
        String failed = dialog.getContext().getString(R.string.wifi_password_modification_failed_please_try_again_later);
        assertTrue(host.runUntil(() -> failed.equals(AppHost.toast()), 5000));
        assertTrue(dialog.isShowing());
        assertEquals(before, AppHost.dvr.password());
    }
}
