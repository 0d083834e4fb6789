// Stand-in for GSYVideoPlayer (not served): a player view that keeps state and position but decodes no frames.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.HashMap;

public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected long mSeekOnStart;
    protected View mThumbImageView;

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
    }

    public abstract int getLayoutId();

    /**
     * cacheWithPlay and title are ignored here and true is always returned, whereas GSYVideoPlayer
     * uses the flag to route playback through its proxy cache and keeps the title for its title
     * view.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Goes to preparing; the duration is read from the media's metadata on a worker thread and
     * onPrepared follows on the main thread.
     */
    public void startPlayLogic() {
        final String url = mUrl;
        GSYVideoManager.instance().releaseMediaPlayer();
        GSYVideoManager.instance().setListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long duration = -1;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (url.startsWith("http")) {
                        retriever.setDataSource(url, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(url);
                    }
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = value == null ? 0 : Long.parseLong(value);
                } catch (RuntimeException e) {
                    duration = -1;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                final long result = duration;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(mUrl) || mCurrentState != CURRENT_STATE_PREPAREING) {
                            return;
                        }
                        if (result < 0) {
                            onError(1, 0);
                        } else {
                            GSYVideoManager.instance().start(result, 0);
                            onPrepared();
                        }
                    }
                });
            }
        }, "GSYVideoView-prepare").start();
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void seekTo(long position) {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().seekTo(position);
            onSeekComplete();
        }
    }

    public int getDuration() {
        return (int) GSYVideoManager.instance().getDuration();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Shown over the player while nothing plays. */
    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStateAndUi(mCurrentState);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mThumbImageView != null) {
            boolean idle = state != CURRENT_STATE_PLAYING && state != CURRENT_STATE_PAUSE;
            mThumbImageView.setVisibility(idle ? VISIBLE : GONE);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        resumePlayback(true);
    }

    public void onVideoResume(boolean seek) {
        resumePlayback(seek);
    }

    private void resumePlayback(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (seek && mSeekOnStart > 0) {
                GSYVideoManager.instance().seekTo(mSeekOnStart);
                mSeekOnStart = 0;
            }
            GSYVideoManager.instance().resume();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mSeekOnStart > 0) {
            GSYVideoManager.instance().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public void onCompletion() {
        GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /**
     * Info codes are ignored here, whereas GSYVideoPlayer enters and leaves its buffering state on
     * the buffering start and end codes.
     */
    @Override
    public void onInfo(int what, int extra) {
    }

    /**
     * Nothing is resized here, whereas GSYVideoPlayer resizes its render view to the new video
     * size.
     */
    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
    }
}
