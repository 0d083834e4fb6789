/*
 * Starts the player screen with a list of the device's video files and a start index, then checks
 * that the title follows the current file, that playback starts, that next stops at the last file
 * with a toast, and that the play button pauses.
 */
package com.minerix.dvrecord.activity.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.data.DataService;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The old player screen: plays the "images" list from "position", steps to the next file, stops at the last. */
@RunWith(RobolectricTestRunner.class)
public class GsyPlayerActivityTest {

    @Test
    public void playsTheGivenFilesFromThePosition() throws Exception {
        AppHost.prepare(true);
        // The test needs at least two videos so that last - 1 is a valid start index.
        VideoPreviewActivityTest.ensureRecordings(2);
        ArrayList<AllFileXmlBean> videos = new ArrayList<>();
        // Only video entries are passed, so the indexes match the player's list.
        for (AllFileXmlBean f : DataService.getFileList().getAllFileList()) {
            if (f.isVideo()) videos.add(f);
        }
        int last = videos.size() - 1;
        AppHost host = new AppHost();
        GsyPlayerActivity screen = (GsyPlayerActivity) host.start(new Intent(AppHost.app(), GsyPlayerActivity.class)
                .putExtra("images", videos).putExtra("position", last - 1));
        assertEquals(videos.get(last - 1).getTitle(), screen.topBar.getTvTitle().getText().toString());
        assertTrue(host.runUntil(() -> screen.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING, 5000));

        screen.nextFrameView.performClick();
        assertEquals(videos.get(last).getTitle(), screen.topBar.getTvTitle().getText().toString());
        // Already at the last file, so this press leaves the position unchanged and shows the
        // given toast instead.
        screen.nextFrameView.performClick();
        assertEquals(last, screen.position);
        assertTrue(VideoCategoryListActivityTest.toasted(host, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u4e2a\u89c6\u9891\u4e86"));
        assertTrue(host.runUntil(() -> screen.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING, 5000));
        // Playback was running, so the press pauses it at once with no wait.
        screen.playImage.performClick();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, screen.videoPlayer.getCurrentState());
    }
}
