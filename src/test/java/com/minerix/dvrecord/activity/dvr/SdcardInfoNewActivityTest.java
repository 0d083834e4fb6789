/*
 * Tests the memory card screen reached from the recorder's settings list. It shows free space from
 * 3017 and total space from 9058, in GB with two decimals plus a free percent, and formats the
 * card with 3010. The device's card is a folder in AppHost.card, which formatting empties; the
 * format test copies it to a temp folder and copies it back in finally. formatsGigabytesAndPercent
 * skips the device and feeds value maps straight to SdcardUsageObserver. @After puts the card
 * state back to 1 and closes every screen.
 */
package com.minerix.dvrecord.activity.dvr;

import static com.minerix.dvrecord.activity.dvr.DvrScreens.click;
import static com.minerix.dvrecord.activity.dvr.DvrScreens.position;
import static com.minerix.dvrecord.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.stream.Stream;

/** J29: the memory card screen shows free and total space (3017, 9058) and formats the card (3010). */
@RunWith(RobolectricTestRunner.class)
public class SdcardInfoNewActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        // Undoes the card state 0 that noCardShowsNothingToFormat sets, since the device is shared
        // across tests.
        AppHost.dvr.setCardState(1);
        DvrScreens.closeAll(host);
    }

    /**
     * Joins, opens the settings, presses the row titled str_dev_manger_setting3 and returns the
     * card screen.
     */
    private SdcardInfoNewActivity open() throws Exception {
        DvrScreens.joinDvr();
        DvrSettingActivity settings = DvrScreens.openDvrSettings(host);
        click(row(settings.findViewById(R.id.recyclerView), position(settings, R.string.str_dev_manger_setting3)));
        assertTrue(host.runUntilTop(SdcardInfoNewActivity.class, 3000));
        return (SdcardInfoNewActivity) host.top();
    }

    private static String content(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.textViewContent)).getText().toString();
    }

    @Test
    public void showsSpaceAndFormatsTheCard() throws Exception {
        File card = cardDir();
        File saved = Files.createTempDirectory("card-saved").toFile();
        copy(card.toPath(), saved.toPath());
        try {
            SdcardInfoNewActivity screen = open();
            // The stand-in's card: 31268536320 bytes, a few files used.
            assertTrue(host.runUntil(() -> "29.12".equals(screen.totalText.getText().toString()), 5000));
            assertEquals("GB", screen.totalUnitText.getText().toString());
            assertEquals("29.12", screen.surplusValueText.getText().toString());
            assertEquals("100% free", screen.surplusPercentText.getText().toString());

            int sent = AppHost.dvr.commands().size();
            click(screen.findViewById(R.id.btn));
            assertEquals(screen.getString(R.string.Do_you_want_to_format_the_memory_card), content(ShadowDialog.getLatestDialog()));
            DvrScreens.pressInDialog(R.id.textViewOk);
            String done = screen.getString(R.string.Format_successfully);
            // Success both toasts and finishes the screen, so the test waits for both.
            assertTrue(host.runUntil(() -> done.equals(AppHost.toast()) && screen.isDestroyed(), 8000));
            assertTrue(DvrScreens.sentSince(sent).contains("cmd=3010&par=1"));
            // Formatting leaves no regular file under CARDVR, while folders may remain.
            try (Stream<Path> files = Files.walk(new File(card, "CARDVR").toPath())) {
                assertEquals(0, files.filter(Files::isRegularFile).count());
            }
        } finally {
            copy(saved.toPath(), card.toPath());
        }
    }

    @Test
    public void noCardShowsNothingToFormat() throws Exception {
        AppHost.startStandins();
        // Set before open(), so the screen reads no card from its first query.
        AppHost.dvr.setCardState(0);
        int asked = AppHost.dvr.commands().size();
        SdcardInfoNewActivity screen = open();
        // Waits for the 9058 query sent since the snapshot and for the empty total of 0.00, so the
        // values come from this screen's query.
        assertTrue(host.runUntil(() -> DvrScreens.sentSince(asked).contains("cmd=9058&par=")
                && "0.00".equals(screen.totalText.getText().toString()), 5000));
        assertEquals("0.00", screen.surplusValueText.getText().toString());
        int sent = AppHost.dvr.commands().size();
        click(screen.findViewById(R.id.btn));
        assertEquals(screen.getString(R.string.No_memory_card_detected), content(ShadowDialog.getLatestDialog()));
        // With no card, OK must send no 3010 and must leave the screen open.
        DvrScreens.pressInDialog(R.id.textViewOk);
        host.runUntil(() -> false, 500);
        assertFalse(DvrScreens.sentSince(sent).contains("cmd=3010&par=1"));
        assertFalse(screen.isFinishing());
    }

    /** Bytes to GB with two decimals, and the "free" percent of the used ring, as the screen shows them. */
    @Test
    public void formatsGigabytesAndPercent() throws Exception {
        AppHost.startStandins();
        // Rounds to two decimals: 3.14159 gives "3.14", and whole numbers keep zeros ("30.00").
        assertEquals("30.00", SdcardInfoNewActivity.formatDecimal(30.0f, 2));
        assertEquals("1.50", SdcardInfoNewActivity.formatDecimal(1.5f, 2));
        assertEquals("3.14", SdcardInfoNewActivity.formatDecimal(3.14159f, 2));
        // create() is needed so the views the observer writes into exist.
        SdcardInfoNewActivity screen = Robolectric.buildActivity(SdcardInfoNewActivity.class).create().get();
        HashMap<String, GeneralXmlValueBean> values = new HashMap<>();
        // 8L << 30 and 32L << 30 are exactly 8 and 32 GB, so 8 free of 32 shows "25% free".
        values.put("3017", value("3017", String.valueOf(8L << 30)));
        values.put("9058", value("9058", String.valueOf(32L << 30)));
        new SdcardUsageObserver(screen).onNext(values);
        assertEquals("8.00", screen.surplusValueText.getText().toString());
        assertEquals("32.00", screen.totalText.getText().toString());
        assertEquals("25% free", screen.surplusPercentText.getText().toString());
        // 1610612736 bytes is 1.50 GB free of 29.12 GB, about 5.15%, yet "6% free" is expected, so
        // the percent is not rounded to the nearest whole number.
        values.put("3017", value("3017", "1610612736"));
        values.put("9058", value("9058", "31268536320"));
        new SdcardUsageObserver(screen).onNext(values);
        assertEquals("1.50", screen.surplusValueText.getText().toString());
        assertEquals("29.12", screen.totalText.getText().toString());
        assertEquals("6% free", screen.surplusPercentText.getText().toString());
    }

    private static GeneralXmlValueBean value(String cmd, String value) {
        GeneralXmlValueBean bean = new GeneralXmlValueBean();
        bean.setCmd(cmd);
        // Status "0" marks each reply as successful for the observer.
        bean.setStatus("0");
        bean.setValue(value);
        return bean;
    }

    /** The stand-in's card folder: formatting empties it, so the test puts the files back for the other tests. */
    private static File cardDir() throws Exception {
        AppHost.startStandins();
        return AppHost.card;
    }

    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk yields a folder before its contents, so folders exist before files are
            // copied in. Existing files are overwritten, and files found only at the target are
            // kept.
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }
}
