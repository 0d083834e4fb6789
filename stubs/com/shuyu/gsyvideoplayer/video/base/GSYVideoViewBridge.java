// Stand-in for GSYVideoPlayer (not served): what a view asks its manager about playback.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    boolean isPlaying();

    long getCurrentPosition();
}
