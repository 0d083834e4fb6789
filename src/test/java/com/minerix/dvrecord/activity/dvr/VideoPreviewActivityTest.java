/*
 * Tests that the video preview screen plays loop recordings from the recorder and that its
 * play/pause, seek, previous/next and full-screen controls work. Each file's download URL is given
 * a 60000 ms duration in ShadowMediaMetadataRetriever, so the player reports a length that allows
 * a seek to 30000 ms. The second test checks how DataService.getDownloadUrl builds a URL from a
 * file's device path. ensureRecordings runs before the screen opens, so navigation has at least
 * two files to move across.
 */
package com.minerix.dvrecord.activity.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.data.DataService;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

/** J21: a loop recording plays from the device; play/pause, seek, previous/next and full screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    /** Records until the card holds at least n loop recordings (a test before may have formatted it). */
    static void ensureRecordings(int n) throws Exception {
        // Has no upper bound on passes: it returns only once the count of files under the REC
        // folder reaches n. Each pass sets option "1" and then "0" and waits one second before
        // counting again.
        while (true) {
            int videos = 0;
            for (AllFileXmlBean f : DataService.getFileList().getAllFileList()) {
                if (f.getFile().getFilePath().startsWith("A:\\CARDVR\\REC\\")) videos++;
            }
            if (videos >= n) return;
            DataService.setOption("1");
            DataService.setOption("0");
            Thread.sleep(1000);
        }
    }

    @Test
    public void playsTheLoopRecordingsFromTheDevice() throws Exception {
        AppHost.prepare(true);
        // Two recordings are needed so that next moves at least once before the last-video toast.
        ensureRecordings(2);
        for (AllFileXmlBean f : DataService.getFileList().getAllFileList()) {
            // The metadata key is the same download URL wrapped as a DataSource, so the duration
            // is found when that URL is opened.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(DataService.getDownloadUrl(f.getFile()), new HashMap<>()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        }
        AppHost host = new AppHost();
        host.start(new Intent(AppHost.app(), VideoCategoryListActivity.class));
        VideoPreviewActivity screen = (VideoPreviewActivity) VideoCategoryListActivityTest.open(host, 1, VideoPreviewActivity.class);
        // Waits up to 8000 ms for playback to start; the screen must then be on index 0, and every
        // item must be a file under REC.
        assertTrue(host.runUntil(() -> screen.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING, 8000));
        assertEquals(0, screen.currentIndex);
        for (int i = 0; i < screen.getItemCount(); i++) {
            assertTrue(((AllFileXmlBean) screen.fragment.getItem(i)).getFile().getFilePath().startsWith("A:\\CARDVR\\REC\\"));
        }
        assertTrue(screen.playButton.isEnabled());
        // The recorder must have received command 4001 with the REC path of the first item's
        // title.
        assertTrue(AppHost.dvr.commands().toString(), AppHost.dvr.commands().contains(
                "cmd=4001&str=/CARDVR/REC/" + ((AllFileXmlBean) screen.fragment.getItem(0)).getTitle()));

        // The bottom button switches between pause and playing at once, without waiting.
        screen.bottomPlayButton.performClick();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, screen.videoPlayer.getCurrentState());
        screen.bottomPlayButton.performClick();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, screen.videoPlayer.getCurrentState());

        // Setting the progress and then calling onStopTrackingTouch acts like the end of a drag.
        // Position and progress are both in milliseconds, so 30000 is halfway through the 60000 ms
        // duration.
        screen.progressBar.setProgress(30000);
        screen.seekBarListener.onStopTrackingTouch(screen.progressBar);
        assertTrue(GSYVideoManager.instance().getCurrentPosition() >= 30000);
        // the bars follow playback, but not while the user holds one of them
        assertTrue(host.runUntil(() -> screen.fullScreenSeekBar.getProgress() > 30000, 3000));
        screen.progressBar.setPressed(true);
        screen.progressBar.setProgress(10000);
        // The condition is always false, so this waits the full 1500 ms. The held bar must still
        // read 10000 after that time.
        host.runUntil(() -> false, 1500);
        assertEquals(10000, screen.progressBar.getProgress());
        screen.progressBar.setPressed(false);

        // On index 0, previous stays put and shows the first-video toast.
        screen.lastButton.performClick();
        assertTrue(VideoCategoryListActivityTest.toasted(host, AppHost.app().getString(R.string.Already_the_first_video)));
        // Each next click must raise currentIndex by exactly one at once, until the last index is
        // reached.
        while (screen.currentIndex < screen.getItemCount() - 1) {
            int before = screen.currentIndex;
            screen.nextButton.performClick();
            assertEquals(before + 1, screen.currentIndex);
        }
        screen.nextButton.performClick();
        assertTrue(VideoCategoryListActivityTest.toasted(host, AppHost.app().getString(R.string.Already_the_last_video)));

        // Full screen asks for landscape and hides the play panel; the not-full-screen button asks
        // for portrait again.
        screen.fullScreenToggle.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(View.GONE, screen.findViewById(R.id.newPlayPanel).getVisibility());
        screen.notFullScreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
    }

    @Test
    public void fileUrlIsTheDevicePathUnderItsHttpRoot() throws Exception {
        AppHost.startStandins();
        for (AllFileXmlBean f : DataService.getFileList().getAllFileList()) {
            FileXmlBean file = f.getFile();
            String folder = file.getFilePath().split("\\\\")[2];
            assertEquals("http://127.0.0.1:" + AppHost.dvr.httpPort() + "/CARDVR/" + folder + "/" + file.getName(),
                    DataService.getDownloadUrl(file));
        }
    }
}
