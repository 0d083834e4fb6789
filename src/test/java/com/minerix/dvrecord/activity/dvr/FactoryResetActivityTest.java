/*
 * Tests the factory reset screen reached from the recorder's settings list. open() goes from the
 * settings row to FactoryResetActivity, presses its button and checks the confirm text. Pressing
 * OK sends 3011: on success the app returns to the settings list, shows a toast and reloads the
 * device's values; a forced refusal toasts and keeps the reset screen. @After clears the forced
 * 3011 reply and closes every screen.
 */
package com.minerix.dvrecord.activity.dvr;

import static com.minerix.dvrecord.activity.dvr.DvrScreens.click;
import static com.minerix.dvrecord.activity.dvr.DvrScreens.position;
import static com.minerix.dvrecord.AppHost.row;
import static com.minerix.dvrecord.activity.dvr.DvrScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.data.DataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J30: factory reset from the recorder's settings (3011); the settings list reads the device's values again after it. */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetActivityTest {
    /**
     * Tracks the started screens so that closeAll and runUntilTop can find them.
     */
    private final AppHost host = new AppHost();

    @After
    public void close() {
        AppHost.dvr.force("3011", null);
        DvrScreens.closeAll(host);
    }

    /** The reset screen from the settings row, its button pressed: the confirm dialog shows. */
    private FactoryResetActivity open(DvrSettingActivity settings) {
        // The row is found by its title, not by index, so a reordered list does not break the
        // test.
        click(row(settings.findViewById(R.id.recyclerView), position(settings, R.string.str_dev_manger_setting4)));
        assertTrue(host.runUntilTop(FactoryResetActivity.class, 3000));
        FactoryResetActivity reset = (FactoryResetActivity) host.top();
        click(reset.findViewById(R.id.btnReset));
        assertEquals(reset.getString(R.string.are_you_sure_you_want_to_restore_the_factory_settings),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewContent)).getText().toString());
        return reset;
    }

    @Test
    public void resetsTheDeviceAndReloadsTheSettings() throws Exception {
        DvrScreens.joinDvr();
        // Sent straight to the device before the settings open, so the resolution row must first
        // read 720P; after the reset it should read 1080P.
        DataService.sendGeneralCommand("2002", "1");
        DvrSettingActivity settings = DvrScreens.openDvrSettings(host);
        View list = settings.findViewById(R.id.recyclerView);
        int resolution = position(settings, R.string.dvr_setting_resolution);
        assertTrue(host.runUntil(() -> "720P".equals(text(row(list, resolution), R.id.tv_Value)), 5000));

        FactoryResetActivity reset = open(settings);
        DvrScreens.pressInDialog(R.id.textViewOk);
        // A successful reset finishes the reset screen, and the settings list comes back on top.
        assertTrue(host.runUntilTop(DvrSettingActivity.class, 5000));
        assertEquals(reset.getString(R.string.factory_reset_was_successful), AppHost.toast());
        assertTrue(AppHost.dvr.commands().contains("cmd=3011&par="));
        // The same list view now shows 1080P, which proves the list re-read the device after the
        // reset.
        assertTrue(host.runUntil(() -> "1080P".equals(text(row(list, resolution), R.id.tv_Value)), 5000));
    }

    @Test
    public void failedResetStaysOnTheScreen() throws Exception {
        DvrScreens.joinDvr();
        // 3011 answers "-1", so the reset fails.
        AppHost.dvr.force("3011", "-1");
        FactoryResetActivity reset = open(DvrScreens.openDvrSettings(host));
        DvrScreens.pressInDialog(R.id.textViewOk);
        String failed = reset.getString(R.string.factory_reset_failed);
        assertTrue(host.runUntil(() -> failed.equals(AppHost.toast()), 5000));
        assertFalse(reset.isFinishing());
    }
}
