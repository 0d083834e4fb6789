/*
 * Routes clicks on the GSY player screen by comparing the clicked view with the activity's fields;
 * a view that matches no field does nothing. Playback goes through videoPlayer and
 * playCurrentFile, and position indexes into files.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.xt.common.DisplayUtils;

/**
 * One listener serves all player controls. Each branch restarts panelToggler so the panel shows again
 * after a control is used.
 */
class GsyPlayerControlClickListener implements View.OnClickListener {
    final GsyPlayerActivity activity;

    GsyPlayerControlClickListener(GsyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 全屏
        if (v == this.activity.fullScreenImage) {

            // 设置成横屏
            DisplayUtils.setLandscapeSensor(this.activity);
            this.activity.panelToggler.start();
        }

        // 播放/暂停
        if (v == this.activity.playImage) {
            // Play acts on the current state: playing pauses, paused resumes, and any other state,
            // such as completed or not yet started, starts the current file again.
            if (this.activity.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                this.activity.videoPlayer.onVideoPause();
            } else if (this.activity.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                this.activity.videoPlayer.onVideoResume(false);
            } else {
                // A thumb sitting at the end, e.g. progress 60000 of max 60000, means playback
                // finished, so the restart seeks to 0 instead of to the end.
                if (this.activity.seekBar.getProgress() == this.activity.seekBar.getMax()) {
                    this.activity.videoPlayer.setSeekOnStart(0);
                }
                this.activity.playCurrentFile();
            }
            this.activity.panelToggler.start();
        }

        // 上一个视频
        if (v == this.activity.lastFrameView) {
            // Previous stops at index 0 with a toast; moving resets the start offset to 0 so the
            // new file plays from its beginning.
            if (this.activity.position > 0) {
                this.activity.position = this.activity.position - 1;
                this.activity.videoPlayer.setSeekOnStart(0);
                this.activity.playCurrentFile();
            } else {
                DisplayUtils.showToast("\u5df2\u7ecf\u662f\u7b2c\u4e00\u4e2a\u89c6\u9891\u4e86");
            }
            this.activity.panelToggler.start();
        }

        // 下一个视频
        if (v == this.activity.nextFrameView) {
            // Next allows up to files.size() - 1, e.g. positions 0 to 2 for three files; an empty
            // list always takes the toast branch.
            if (this.activity.position < this.activity.files.size() - 1) {
                this.activity.position = this.activity.position + 1;
                this.activity.videoPlayer.setSeekOnStart(0);
                this.activity.playCurrentFile();
            } else {
                DisplayUtils.showToast("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u4e2a\u89c6\u9891\u4e86");
            }
            this.activity.panelToggler.start();
        }

        // 隐藏/显示 控制面板
        if (v == this.activity.surfaceContainer) {
            if (this.activity.bottomLayout.getVisibility() == View.VISIBLE) {
                // 隐藏控制面板
                this.activity.panelToggler.finish();
            } else {
                // 显示控制面板
                this.activity.panelToggler.start();
            }
        }
    }
}
