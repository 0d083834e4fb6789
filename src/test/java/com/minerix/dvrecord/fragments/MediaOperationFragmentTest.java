/*
 * Opens the photo list with two photos taken, then long-presses a row to enter edit mode with that
 * file selected. Buttons on bottomPanel2 act on the selection. Checks look at the files in
 * VIDEO_DIR, the media scanner's paths, the toasts and the commands the device received.
 * deleteOnCard removes a file behind the app's back, so the failure paths can run.
 */
package com.minerix.dvrecord.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.PicPreviewActivity;
import com.minerix.dvrecord.activity.dvr.VideoCategoryListActivity;
import com.minerix.dvrecord.activity.dvr.VideoCategoryListActivityTest;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.data.DataService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** J23 and J24: download and delete the selected files of the photo list (edit mode). */
@RunWith(RobolectricTestRunner.class)
public class MediaOperationFragmentTest {
    final AppHost host = new AppHost();
    PicPreviewActivity screen;
    MediaSelectFragment list;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare(true);
        DataService.takePhoto();
        DataService.takePhoto();
        // Both fields are set before every test, and the helpers below rely on them.
        screen = openPhotos(host);
        list = (MediaSelectFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Shared with ImageGalleryActivityTest. It starts the category list, passes 3 to
     * VideoCategoryListActivityTest.open to reach PicPreviewActivity, and waits up to 5 s for rows
     * to load.
     */
    static PicPreviewActivity openPhotos(AppHost host) {
        host.start(new Intent(AppHost.app(), VideoCategoryListActivity.class));
        PicPreviewActivity screen = VideoCategoryListActivityTest.open(host, 3, PicPreviewActivity.class);
        MediaSelectFragment list = (MediaSelectFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(host.runUntil(() -> list.getItemCount() > 0, 5000));
        return screen;
    }

    /** The adapter position of the n-th file row (date headers skipped). */
    int fileRow(int n) {
        // n counts down only on file rows, so n = 0 gives the first file and n = 1 the second.
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItem(i) instanceof AllFileXmlBean && n-- == 0) return i;
        }
        // n has already been reduced by the number of file rows. For example, asking for 3 with
        // two files reports "no file row 1".
        throw new AssertionError("no file row " + n);
    }

    /** Long-presses a row: edit mode with that file selected. */
    AllFileXmlBean select(int row) {
        AppHost.row(list.recyclerView, row).performLongClick();
        // A long press alone must switch the list into edit mode.
        assertTrue(list.isEditMode());
        return (AllFileXmlBean) list.getItem(row);
    }

    void press(int id) {
        // Searches only inside bottomPanel2, so the same id elsewhere on the screen is never
        // matched.
        screen.findViewById(R.id.bottomPanel2).findViewById(id).performClick();
    }

    static String text(int res) {
        return AppHost.app().getString(res);
    }

    /** Another client removes the file from the card. */
    static void deleteOnCard(AllFileXmlBean file) throws Exception {
        // Sends 4003 straight to the device's HTTP port, not through the app, with each backslash
        // encoded as %5C.
        try (InputStream in = new URL("http://127.0.0.1:" + AppHost.dvr.httpPort() + "/?custom=1&cmd=4003&str="
                + file.getFile().getFilePath().replace("\\", "%5C")).openStream()) {
            // Reads the reply to its end, so the request has finished before the test goes on.
            while (in.read() >= 0) { }
        }
    }

    @Test
    public void downloadsTheSelectedFilesOneAfterAnother() throws Exception {
        AllFileXmlBean first = select(fileRow(0));
        // Select-all extends the selection to every file, and the check that follows needs at
        // least two.
        press(R.id.btnSelAll);
        int total = 0;
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItem(i) instanceof AllFileXmlBean && ((AllFileXmlBean) list.getItem(i)).isSelected()) total++;
        }
        assertTrue(total > 1);
        // one file is already on the phone, complete: it is not fetched again
        File done = new File(DataService.VIDEO_DIR, first.getTitle());
        // The directory may not exist yet, and the copy below would fail without it.
        done.getParentFile().mkdirs();
        // Copied from the file's own image URL, so the local length equals the size the app
        // expects.
        try (InputStream in = new URL(first.getImageUrl()).openStream()) {
            Files.copy(in, done.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        press(R.id.btnDown);
        // A dialog is open while the downloads run, and it must be closed again at the end.
        assertTrue(list.isDialogShowing());
        assertTrue(VideoCategoryListActivityTest.toasted(host, text(R.string.download_successful)));
        for (int i = 0; i < list.getItemCount(); i++) {
            if (!(list.getItem(i) instanceof AllFileXmlBean)) continue;
            AllFileXmlBean f = (AllFileXmlBean) list.getItem(i);
            // Every file, including the one already present, ends at its full reported size.
            assertEquals(Long.parseLong(f.getFile().getSize()), new File(DataService.VIDEO_DIR, f.getTitle()).length());
            if (f != first) {
                // Each fetched file must reach the media scanner as VIDEO_DIR/title within 2 s.
                assertTrue(host.runUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(DataService.VIDEO_DIR + "/" + f.getTitle()), 2000));
            }
        }
        String names = String.join(",", new File(DataService.VIDEO_DIR).list());
        // No name contains "(1)", so the existing file was not fetched again under a second name.
        assertFalse(names, names.contains("(1)"));
        assertFalse(list.isDialogShowing());
    }

    @Test
    public void downloadFailsOffTheDvrWifiAndForAFileGoneFromTheCard() throws Exception {
        AllFileXmlBean gone = select(fileRow(1));
        // Off the device's Wi-Fi, the download stops with the WiFi_is_disconnected toast and opens
        // no dialog.
        AppHost.joinDvrWifi(false);
        press(R.id.btnDown);
        assertTrue(VideoCategoryListActivityTest.toasted(host, text(R.string.WiFi_is_disconnected)));
        assertFalse(list.isDialogShowing());
        AppHost.joinDvrWifi(true);

        // The file is gone both on the card and on the phone, so the app must try to fetch it, and
        // that fails.
        deleteOnCard(gone);
        new File(DataService.VIDEO_DIR, gone.getTitle()).delete();
        press(R.id.btnDown);
        // Two toasts: first the failure naming the file, then the plain failure text.
        assertTrue(VideoCategoryListActivityTest.toasted(host, text(R.string.download_failed) + ": " + gone.getTitle()));
        assertTrue(VideoCategoryListActivityTest.toasted(host, text(R.string.download_failed)));
    }

    @Test
    public void deletesTheSelectedFilesOnTheDevice() throws Exception {
        AllFileXmlBean file = select(fileRow(0));
        int rows = list.getItemCount();
        press(R.id.btnDel);
        assertTrue(VideoCategoryListActivityTest.toasted(host, text(R.string.successfully_deleted)));
        assertTrue(AppHost.dvr.commands().contains("cmd=4003&str=" + file.getFile().getFilePath()));
        // The deleted file's row is gone and the list is shorter.
        assertTrue(list.indexOf(file) < 0 && list.getItemCount() < rows);

        AllFileXmlBean gone = select(fileRow(0));
        // Once another client has deleted the file, the app's delete fails. It then toasts with
        // the file's title and keeps the row.
        deleteOnCard(gone);
        press(R.id.btnDel);
        assertTrue(VideoCategoryListActivityTest.toasted(host, text(R.string.failed_to_delete) + ": " + gone.getTitle()));
        assertTrue(list.indexOf(gone) >= 0);
    }
}
