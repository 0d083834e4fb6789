/*
 * Opens the photo list, taps the second photo, and then checks ImageGalleryActivity's pager,
 * title, zoom handling, back handling and top-bar download. The download is checked against the
 * file size and the prefs it leaves on the phone.
 */
package com.minerix.dvrecord.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.PicPreviewActivity;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.core.util.LocalPrefs;
import com.minerix.dvrecord.data.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.minerix.dvrecord.activity.dvr.VideoCategoryListActivityTest;

import java.io.File;

/** J22 and J23 (gallery): the tapped photo opens full screen, pages, zoom resets on back, download from the top bar. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    @Test
    public void opensAtTheTappedPhotoPagesZoomsAndDownloads() throws Exception {
        AppHost.prepare(true);
        // Two photos give the gallery a second page to open at and a first page to go back to.
        DataService.takePhoto();
        DataService.takePhoto();
        AppHost host = new AppHost();
        PicPreviewActivity screen = MediaOperationFragmentTest.openPhotos(host);
        MediaSelectFragment list = (MediaSelectFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        int row = -1, files = 0;
        // Skips rows that are not files. files++ == 1 compares before incrementing, so row takes
        // the second file's position and files ends as the total number of files.
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItem(i) instanceof AllFileXmlBean && files++ == 1) row = i;
        }
        AllFileXmlBean tapped = (AllFileXmlBean) list.getItem(row);
        AppHost.row(list.recyclerView, row).performClick();
        assertTrue(host.runUntilTop(ImageGalleryActivity.class, 3000));
        ImageGalleryActivity gallery = (ImageGalleryActivity) host.top();
        // The gallery holds only files, so its size equals that count, and page 1 is the tapped
        // photo.
        assertEquals(files, gallery.items.size());
        assertEquals(1, gallery.viewPager.getCurrentItem());
        assertEquals(tapped.getTitle(), gallery.topBar.getTvTitle().getText().toString());

        // Passing false turns off the smooth scroll, so the page and its title change at once.
        gallery.viewPager.setCurrentItem(0, false);
        assertEquals(gallery.items.get(0).getTitle(), gallery.topBar.getTvTitle().getText().toString());

        PhotoView photo = gallery.photoViews.get(0);
        // When zoomed in, the top bar is hidden. The first back press only resets the scale to 1
        // and shows the bar again, without finishing the activity.
        photo.setScale(2f, false);
        assertEquals(View.GONE, gallery.topBar.getVisibility());
        gallery.onBackPressed();
        assertEquals(1f, photo.getScale(), 0.001f);
        assertEquals(View.VISIBLE, gallery.topBar.getVisibility());
        assertFalse(gallery.isFinishing());

        // Removing any earlier copy means the length checked below comes only from this download.
        File local = new File(DataService.VIDEO_DIR, gallery.items.get(0).getTitle());
        local.delete();
        // The top bar's right icon downloads the photo on the current page, which is item 0.
        gallery.topBar.getIvRight().performClick();
        assertTrue(VideoCategoryListActivityTest.toasted(host, AppHost.app().getString(R.string.download_successful)));
        assertEquals(Long.parseLong(gallery.items.get(0).getFile().getSize()), local.length());
        // After the download, the file's name is stored under KEY_DOWNLOADED_FILE.
        assertEquals(gallery.items.get(0).getFile().getName(), LocalPrefs.getString(DataService.KEY_DOWNLOADED_FILE, null));

        // At scale 1, back now finishes the activity.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }
}
