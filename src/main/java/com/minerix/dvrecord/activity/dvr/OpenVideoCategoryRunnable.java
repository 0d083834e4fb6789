/*
 * Last step of the video-button flow, posted 500 ms after the card check passes; it starts
 * VideoCategoryListActivity from the RTSP play activity reached through the owner chain.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Intent;

class OpenVideoCategoryRunnable implements Runnable {
    final CheckRtspThenOpenCategoryRunnable owner;

    OpenVideoCategoryRunnable(CheckRtspThenOpenCategoryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.owner.owner.activity, VideoCategoryListActivity.class);
        this.owner.owner.activity.startActivity(intent);
    }
}
