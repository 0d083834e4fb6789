package com.minerix.dvrecord.activity.dvr;

import com.xt.common.AppCommonContextUtils;

/**
 * Main-thread step that applies one polled playback position to the player screen.
 */
class PlaybackPositionTask implements Runnable {
    final PlaybackProgressListener owner;
    final long position;

    PlaybackPositionTask(PlaybackProgressListener owner, long position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        if (AppCommonContextUtils.isActivityAlive(owner.activity)) {
            // If the position has not changed since the last tick, the loadingView is shown; any
            // change hides it.
            if (owner.activity.lastPosition == position) {
                owner.activity.loadingView.show();
            } else {
                owner.activity.loadingView.hide();
            }

            owner.activity.lastPosition = position;

            // Skipped while the bar is pressed, so the user's drag is not overridden.
            if (!owner.activity.seekBar.isPressed()) {
                owner.activity.updateProgress((int) position);
            }
        }
    }
}
