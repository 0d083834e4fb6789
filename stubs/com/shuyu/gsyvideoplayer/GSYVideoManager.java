// Stand-in for GSYVideoPlayer (not served): the shared playback clock; no frames are decoded.
package com.shuyu.gsyvideoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.List;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            playing = false;
            if (listener != null) {
                listener.onAutoCompletion();
            }
        }
    };

    private GSYMediaPlayerListener listener;
    private long duration;
    private long basePosition;
    private long startedAt;
    private boolean playing;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops whatever is playing and forgets the view that played it. */
    public static void releaseAllVideos() {
        // The library first calls onCompletion on the current listener; this drops the listener
        // without telling it.
        INSTANCE.releaseMediaPlayer();
        INSTANCE.listener = null;
    }

    /** The stand-in's player takes no decoder options. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /** Starts the clock at position for a media of the given duration (0 when unknown). */
    public void start(long duration, long position) {
        this.duration = duration;
        basePosition = position;
        resume();
    }

    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
        mainHandler.removeCallbacks(completion);
    }

    public void resume() {
        startedAt = SystemClock.elapsedRealtime();
        playing = true;
        mainHandler.removeCallbacks(completion);
        if (duration > 0) {
            mainHandler.postDelayed(completion, Math.max(0, duration - basePosition));
        }
    }

    public void seekTo(long position) {
        boolean wasPlaying = playing;
        pause();
        basePosition = duration > 0 ? Math.min(Math.max(0, position), duration) : Math.max(0, position);
        if (wasPlaying) {
            resume();
        }
    }

    public void releaseMediaPlayer() {
        mainHandler.removeCallbacks(completion);
        playing = false;
        duration = 0;
        basePosition = 0;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        // Position is base plus clock time since resume, e.g. base 2000 ms and 1500 ms elapsed
        // give 3500, capped at the duration; the library asks its decoder.
        long position = playing ? basePosition + SystemClock.elapsedRealtime() - startedAt : basePosition;
        return duration > 0 ? Math.min(position, duration) : position;
    }
}
