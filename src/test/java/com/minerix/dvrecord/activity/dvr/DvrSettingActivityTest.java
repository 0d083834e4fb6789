/*
 * Drives the recorder's settings screen under Robolectric against the simulated device in
 * AppHost.dvr, which keeps each setting by its command number and logs every command it receives.
 * Each test first joins the device's Wi-Fi through DvrScreens, then opens the screens through the
 * host. The tests wait on asynchronous results with host.runUntil polling, and use command-count
 * snapshots with DvrScreens.sentSince to check exactly what a click sent. Forced device replies
 * and opened screens live in static state, so @After clears the forced 2011 reply and closes every
 * screen before the next test runs.
 */
package com.minerix.dvrecord.activity.dvr;

import static com.minerix.dvrecord.activity.dvr.DvrScreens.click;
import static com.minerix.dvrecord.activity.dvr.DvrScreens.position;
import static com.minerix.dvrecord.AppHost.row;
import static com.minerix.dvrecord.activity.dvr.DvrScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.AppUpdateActivity;
import com.minerix.dvrecord.activity.SettingsActivity;
import com.minerix.dvrecord.bean.DvrSettingBean;
import com.minerix.dvrecord.bean.DvrSettingSuppotValueBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.DvrDevice;

/** J25/J27: the recorder's settings show the device's values (3014, 3029, 3012 model rule), change one, disconnect. */
@RunWith(RobolectricTestRunner.class)
public class DvrSettingActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        // Clears the refusal that the third step of the first test forces on 2011; @After runs
        // even when an assertion fails, so later tests always get normal replies.
        AppHost.dvr.force("2011", null);
        DvrScreens.closeAll(host);
    }

    @Test
    public void showsDeviceValuesAndChangesASwitchAndAListRow() throws Exception {
        DvrScreens.joinDvr();
        DvrDevice dvr = AppHost.dvr;
        DvrSettingActivity screen = DvrScreens.openDvrSettings(host);
        View list = screen.findViewById(R.id.recyclerView);
        // Every row shows the device's value: the Wi-Fi name (3029) and, by funId, the label of its 3014 value.
        assertTrue(host.runUntil(() -> mismatch(screen, list) == null, 8000));
        assertNull(mismatch(screen, list));

        // A switch row toggles at once: cmd=<funId>&par=<other value>, then 3021, and the switch shows it.
        int audio = position(screen, R.string.dvr_setting_audio);
        // Picks the opposite of the device's current value: a device on "1" gets "0", and any
        // other value gets "1".
        String wanted = "1".equals(dvr.setting("2007")) ? "0" : "1";
        // This count is a snapshot so that sentSince only returns commands caused by the click.
        int sent = dvr.commands().size();
        click(row(list, audio).findViewById(R.id.ivSwitch));
        assertTrue(host.runUntil(() -> wanted.equals(dvr.setting("2007")) && mismatch(screen, list) == null, 5000));
        // An exact list match, so any extra command besides the filtered connection checks fails
        // the test.
        assertEquals(List.of("cmd=2007&par=" + wanted, "cmd=3021&par="), DvrScreens.sentSince(sent));

        // A list row opens the picker; the chosen label is sent as its key, then 3021, and shown.
        int loop = position(screen, R.string.dvr_setting_loop_record);
        // Chooses a key that differs from the current one, either 3 or 1; label() must find that
        // key among the row's supported values for pick() to match an entry.
        String key = "3".equals(dvr.setting("2003")) ? "1" : "3";
        String chosen = label(screen.getSettingAt(loop), key);
        sent = dvr.commands().size();
        click(row(list, loop));
        pick(chosen);
        // The row shows the entry's label, while the device stores the key, as the next assertion
        // checks.
        assertTrue(host.runUntil(() -> chosen.equals(text(row(list, loop), R.id.tv_Value)), 5000));
        assertEquals(key, dvr.setting("2003"));
        assertEquals(List.of("cmd=2003&par=" + key, "cmd=3021&par="), DvrScreens.sentSince(sent));

        // A refused change leaves the row and the device as they were, and nothing is saved (no 3021).
        int sensor = position(screen, R.string.dvr_setting_gsensor);
        String shown = text(row(list, sensor), R.id.tv_Value);
        String old = dvr.setting("2011");
        String other = "0".equals(old) ? "3" : "0";
        // From here on the device answers "-1" to cmd 2011; the row text and the old value are
        // read first so they can be compared after the refusal.
        dvr.force("2011", "-1");
        int from = dvr.commands().size();
        click(row(list, sensor));
        pick(label(screen.getSettingAt(sensor), other));
        // First waits for the change command to arrive, then idles 500 ms with a predicate that
        // never holds, so that a late 3021 or a late row update would show up before the checks.
        host.runUntil(() -> !DvrScreens.sentSince(from).isEmpty(), 5000);
        host.runUntil(() -> false, 500);
        assertEquals(List.of("cmd=2011&par=" + other), DvrScreens.sentSince(from));
        assertEquals(shown, text(row(list, sensor), R.id.tv_Value));
        assertEquals(old, dvr.setting("2011"));
    }

    @Test
    public void modelG700SHidesParkingMonitor() throws Exception {
        DvrScreens.joinDvr();
        // Firmware reads as "model;version". The finally block splits it to restore it:
        // "D600;1.10" gives setFirmware("D600", "1.10"), and a value without ';' gives an empty
        // model and the whole string as the version.
        String firmware = AppHost.dvr.firmware();
        AppHost.dvr.setFirmware("G700S", "1.2");
        try {
            DvrSettingActivity screen = DvrScreens.openDvrSettings(host);
            // Polls until the row titled str_dev_manger_setting7 is gone for this model; the audio
            // row check that follows shows the list did load rather than being empty.
            assertTrue(host.runUntil(() -> position(screen, R.string.str_dev_manger_setting7) < 0, 5000));
            assertTrue(position(screen, R.string.dvr_setting_audio) >= 0);
        } finally {
            String[] parts = firmware.split(";");
            AppHost.dvr.setFirmware(parts.length > 1 ? parts[0] : "", parts[parts.length - 1]);
        }
    }

    /** J27: the disconnect row asks first, then the phone's Wi-Fi goes off and the screen closes. */
    @Test
    public void disconnectTurnsPhoneWifiOffAndCloses() throws Exception {
        DvrScreens.joinDvr();
        DvrSettingActivity screen = DvrScreens.openDvrSettings(host);
        click(row(screen.findViewById(R.id.recyclerView), position(screen, R.string.str_dev_manger_setting6)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.are_you_sure_you_want_to_disconnect_the_device),
                text(confirm.getWindow().getDecorView(), R.id.textViewContent));
        WifiManager wifi = (WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is confirmed on first, so the later false can only come from pressing OK.
        assertTrue(wifi.isWifiEnabled());
        DvrScreens.pressInDialog(R.id.textViewOk);
        assertFalse(confirm.isShowing());
        assertFalse(wifi.isWifiEnabled());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appVersionRowOpensAppUpdate() throws Exception {
        // No joinDvr here: the app version row is index 1 of the main settings list and opens the
        // update screen without a device connection.
        AppHost.startStandins();
        SettingsActivity settings = (SettingsActivity) host.start(new Intent(AppHost.app(), SettingsActivity.class));
        click(row(settings.findViewById(R.id.recyclerView), 1));
        assertTrue(host.runUntilTop(AppUpdateActivity.class, 3000));
    }

    /** The first row that doesn't show the device's value, or null. */
    private static String mismatch(DvrSettingActivity screen, View list) {
        // Compares each row with the device. Rows without a funId are skipped. Rows flagged
        // useRealValue show the Wi-Fi name as plain text. Switch rows are checked by their icon:
        // if the label of the device value is "1", the row must show the green open icon,
        // otherwise the grey closed one. Every other row must show the label of the device value.
        DvrDevice dvr = AppHost.dvr;
        for (int i = 0; i < screen.getSettingCount(); i++) {
            DvrSettingBean bean = screen.getSettingAt(i);
            if (bean.getFunId() == null) {
                continue;
            }
            String value = bean.isUseRealValue() ? dvr.ssid() : dvr.setting(bean.getFunId());
            View row = row(list, i);
            if (bean.isShowSwitch() ? switchIcon(row) != ("1".equals(label(bean, value))
                    ? R.drawable.icon_openswtich_green : R.drawable.icon_closeswtich_gray)
                    : !text(row, R.id.tv_Value).equals(bean.isUseRealValue() ? value : label(bean, value))) {
                // The returned text names the funId, the shown text and the device value, so it
                // can serve as the failure message.
                return bean.getFunId() + " shows " + text(row, R.id.tv_Value) + ", device has " + value;
            }
        }
        return null;
    }

    /** The label the row's supported values give this key. */
    private static String label(DvrSettingBean bean, String key) {
        // Returns null when no supported value has this key.
        for (DvrSettingSuppotValueBean value : bean.getSupportValues()) {
            if (value.getKey().equals(key)) {
                return value.getItemTitle();
            }
        }
        return null;
    }

    private static int switchIcon(View row) {
        // Robolectric's drawable shadow records the resource id the drawable came from, so the
        // icon can be compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.ivSwitch)).getDrawable()).getCreatedFromResId();
    }

    /** Presses the picker's entry with this label. */
    private static void pick(String label) {
        // Scans the latest dialog's list from row 0 with no upper bound until a title matches;
        // after the click, the picker must have closed.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View list = picker.findViewById(R.id.recyclerView);
        for (int i = 0; ; i++) {
            View item = row(list, i);
            if (label.equals(text(item, R.id.title))) {
                click(item);
                assertFalse(picker.isShowing());
                return;
            }
        }
    }
}
