package com.minerix.dvrecord.activity.dvr;

import static com.minerix.dvrecord.activity.dvr.DvrScreens.click;
import static com.minerix.dvrecord.activity.dvr.DvrScreens.position;
import static com.minerix.dvrecord.AppHost.row;
import static com.minerix.dvrecord.activity.dvr.DvrScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.interfaces.KeyValueItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J28: the about screen shows the recorder's serial (9056), software (3012) and hardware (9057) versions. */
@RunWith(RobolectricTestRunner.class)
public class AboutDvrActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        // Closes every screen opened through the host so the next test starts with none.
        DvrScreens.closeAll(host);
    }

    @Test
    public void showsSerialSoftwareAndHardware() throws Exception {
        DvrScreens.joinDvr();
        DvrSettingActivity settings = DvrScreens.openDvrSettings(host);
        // The about row is found by its title string rather than by a fixed index.
        click(row(settings.findViewById(R.id.recyclerView), position(settings, R.string.str_dev_manger_setting5)));
        assertTrue(host.runUntilTop(AboutDvrActivity.class, 3000));
        AboutDvrActivity about = (AboutDvrActivity) host.top();
        View list = about.findViewById(R.id.recyclerView);
        String firmware = AppHost.dvr.firmware();
        // The software value is "V" plus the part after the first ';', so "D600;1.10" gives
        // "V1.10"; with no ';', indexOf is -1 and the whole string is kept.
        String software = "V" + firmware.substring(firmware.indexOf(';') + 1);
        // Polled because the rows fill only once the recorder's answers arrive.
        assertTrue(host.runUntil(() -> software.equals(text(row(list, 1), R.id.personInfo_item_tv_value)), 5000));
        assertEquals(about.getString(R.string.devise_serial_number), text(row(list, 0), R.id.personInfo_item_tv_title));
        assertEquals("DVR2024000001", text(row(list, 0), R.id.personInfo_item_tv_value));
        assertEquals(about.getString(R.string.Recorder_hardware_version_number), text(row(list, 2), R.id.personInfo_item_tv_title));
        assertEquals("V1.0", text(row(list, 2), R.id.personInfo_item_tv_value));
    }

    /** The versions as a device may write them: with or without a model, with or without "v". */
    @Test
    public void versionsGetOneLeadingV() {
        // get() without setup() gives an uncreated instance, which is enough to call applyVersion
        // directly.
        AboutDvrActivity about = Robolectric.buildActivity(AboutDvrActivity.class).get();
        // Each case is command, raw version and expected value. For 3012 and 9057 a model prefix
        // is dropped and one capital V leads, while the 9056 serial is kept as given.
        String[][] cases = {{"3012", "1.10", "V1.10"}, {"3012", "D600;v1.10", "V1.10"}, {"3012", "V2.0", "V2.0"},
                {"9057", "v1.0", "V1.0"}, {"9056", "SN-v1", "SN-v1"}};
        for (String[] c : cases) {
            VersionXmlBean bean = new VersionXmlBean();
            bean.setCmd(c[0]);
            bean.setVersion(c[1]);
            KeyValueItem<String, String> item = new KeyValueItem<>("title", "");
            about.applyVersion(bean, item);
            // The raw input is the assertion message, so a failure names the case.
            assertEquals(c[1], c[2], item.getValue());
        }
    }
}
