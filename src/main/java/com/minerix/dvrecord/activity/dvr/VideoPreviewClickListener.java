/*
 * One click handler shared by every control on the video preview screen. It compares the clicked
 * view with each of the activity's buttons and runs full-screen switching, panel showing or
 * hiding, play, pause or restart, and previous or next navigation. Each branch that touches
 * playback ends by calling panelToggler.start.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.minerix.dvrecord.R;
import com.xt.common.DisplayUtils;

class VideoPreviewClickListener implements View.OnClickListener {
    final VideoPreviewActivity activity;

    VideoPreviewClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.notFullScreenButton) {
            activity.exitFullScreen();
        }

        if (v == activity.fullScreenButton || v == activity.fullScreenToggle) {
            activity.enterFullScreen();
        }

        // A tap on the video area calls finish on the toggler when the panel is visible, and start
        // when it is not.
        if (v == activity.surfaceContainer) {
            if (activity.currentPanel.getVisibility() == View.VISIBLE) {
                activity.panelToggler.finish();
            } else {
                activity.panelToggler.start();
            }
        }

        if (v == activity.playButton || v == activity.bottomPlayButton) {
            // Playing pauses, and paused resumes without seeking. Any other state reloads the
            // current file.
            if (activity.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING)
                activity.videoPlayer.onVideoPause();
            else if (activity.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE)
                activity.videoPlayer.onVideoResume(false);
            else {
                // If either bar is at its maximum, the restart is made to seek to 0 rather than to
                // any stored start position.
                if (activity.fullScreenSeekBar.getProgress() == activity.fullScreenSeekBar.getMax()
                        || activity.progressBar.getProgress() == activity.progressBar.getMax()) {
                    activity.videoPlayer.setSeekOnStart(0);
                }
                activity.playFileAt(activity.currentIndex);
            }
            activity.panelToggler.start();
        }

        if (v == activity.lastButton) {
            // Going back is allowed only while currentIndex is above getFragmentItemCount.
            // Example: with a count of 2, index 3 moves to 2, and index 2 shows the first-video
            // toast.
            if (activity.currentIndex > activity.getFragmentItemCount()) {
                activity.videoPlayer.setSeekOnStart(0);
                activity.playFileAt(activity.currentIndex - 1);
            } else DisplayUtils.showToastRes(R.string.Already_the_first_video);

            activity.panelToggler.start();
        }

        if (v == activity.nextButton) {
            // Going forward stops at getItemCount() - 1. Each move resets the start position to 0,
            // so the new file plays from its beginning.
            if (activity.currentIndex < activity.getItemCount() - 1) {
                activity.videoPlayer.setSeekOnStart(0);
                activity.playFileAt(activity.currentIndex + 1);
            } else DisplayUtils.showToastRes(R.string.Already_the_last_video);

            activity.panelToggler.start();
        }
    }
}
