/*
 * Hands ImagePreviewActivity one photo bean in its intent, then downloads and deletes that photo.
 * It checks the local copy, the device command and the result the activity returns, and it also
 * covers a start with no photo.
 */
package com.minerix.dvrecord.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.data.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import com.minerix.dvrecord.activity.dvr.VideoCategoryListActivityTest;

import java.io.File;

/** The old single-photo screen: shows the "Title" photo, downloads it, deletes it and returns it as "del". */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void downloadsThenDeletesThePhotoItWasGiven() throws Exception {
        AppHost.prepare(true);
        DataService.takePhoto();
        AllFileXmlBean photo = null;
        // Keeps the last listed file whose path contains \DCIM\.
        for (AllFileXmlBean f : DataService.getFileList().getAllFileList()) {
            if (f.getFile().getFilePath().contains("\\DCIM\\")) photo = f;
        }
        AppHost host = new AppHost();
        ImagePreviewActivity screen = (ImagePreviewActivity) host.start(
                new Intent(AppHost.app(), ImagePreviewActivity.class).putExtra("Title", photo));
        assertTrue(AppHost.visibleTexts(screen).contains(photo.getTitle()));

        File local = new File(DataService.VIDEO_DIR, photo.getTitle());
        // With any old copy removed, the length compared below can only come from this download.
        local.delete();
        screen.findViewById(R.id.btnDown).performClick();
        // Compares against a fixed string literal, not a string resource.
        assertTrue(VideoCategoryListActivityTest.toasted(host, "\u4e0b\u8f7d\u6210\u529f"));
        assertEquals(Long.parseLong(photo.getFile().getSize()), local.length());

        screen.findViewById(R.id.btnDel).performClick();
        // The screen does not finish at once, so this waits up to 8 s.
        assertTrue(host.runUntil(screen::isFinishing, 8000));
        // The path goes to the device as it is, with its backslashes not encoded.
        assertTrue(AppHost.dvr.commands().contains("cmd=4003&str=" + photo.getFile().getFilePath()));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // Only the title is compared, so the check does not depend on which object comes back.
        assertEquals(photo.getTitle(), ((AllFileXmlBean) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("del")).getTitle());
    }

    @Test
    public void withoutAPhotoTheScreenCloses() throws Exception {
        AppHost.prepare(true);
        // With no "Title" extra, the activity is already finishing when start returns.
        assertTrue(new AppHost().start(new Intent(AppHost.app(), ImagePreviewActivity.class)).isFinishing());
    }
}
