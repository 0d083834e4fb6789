// Stand-in for the live player's video view (maker code the tree lacks): keeps the player states on a SurfaceView, reads the stream's first picture, decodes nothing.
package com.xt.ffmpeg.onlive.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout {
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;

    final String tag = "IjkVideoView";
    IRenderView renderView;
    IRenderView.ISurfaceHolder surfaceHolder;
    /** The decoder; this stand-in opens none, so it stays null. */
    Object mediaPlayer;
    int currentState = STATE_IDLE;
    int targetState = STATE_IDLE;
    int surfaceWidth;
    int surfaceHeight;
    int videoWidth;
    int videoHeight;
    int seekWhenPrepared;
    private boolean firstFrameShown;
    private String path;
    private OnStateListener stateListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public IjkVideoView(Context context) {
        super(context);
        SurfaceRenderView view = new SurfaceRenderView(context);
        renderView = view;
        view.addRenderCallback(new RenderSurfaceListener(this));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnStateListener(OnStateListener listener) {
        stateListener = listener;
    }

    static void bindSurfaceHolder(IjkVideoView view, Object mediaPlayer, IRenderView.ISurfaceHolder holder) {
        view.surfaceHolder = holder;
    }

    /** The stream to open: an MJPEG HTTP address; prepared once its first picture arrives. */
    public void setVideoPath(String path) {
        this.path = path;
    }

    /** Opens the stream if playing was asked for: reports buffering, then prepared when the first picture is read. */
    void openVideo() {
        if (targetState != STATE_PLAYING || currentState != STATE_IDLE) {
            return;
        }
        currentState = STATE_PREPARING;
        if (stateListener != null) {
            stateListener.onBuffering();
        }
        final String url = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (url == null || readsPicture(url)) {
                    mainHandler.post(prepared);
                }
            }
        }, tag).start();
    }

    /** True when the stream answers and a JPEG picture starts in it. */
    static boolean readsPicture(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != 200) {
                return false;
            }
            InputStream in = connection.getInputStream();
            for (int last = 0, b = in.read(); b >= 0; last = b, b = in.read()) {
                if (last == 0xFF && b == 0xD8) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (currentState != STATE_PREPARING) {
                return;
            }
            currentState = STATE_PREPARED;
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    public void start() {
        targetState = STATE_PLAYING;
        if (currentState == STATE_IDLE) {
            openVideo();
        } else if (currentState == STATE_PREPARED || currentState == STATE_PAUSED) {
            currentState = STATE_PLAYING;
            if (!firstFrameShown) {
                firstFrameShown = true;
                if (stateListener != null) {
                    stateListener.onFirstFrame();
                }
            }
        }
    }

    /** A live stream has no timeline: a seek only counts before it is prepared. */
    public void seekTo(int msec) {
        seekWhenPrepared = currentState == STATE_PREPARING || currentState == STATE_IDLE ? msec : 0;
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public void stopPlayback() {
        releaseWithoutStop();
        targetState = STATE_IDLE;
    }

    /** Drops the stream but keeps what was asked for, so a new surface reopens it. */
    void releaseWithoutStop() {
        currentState = STATE_IDLE;
        firstFrameShown = false;
        mediaPlayer = null;
    }

    public interface OnStateListener {
        void onBuffering();

        void onFirstFrame();
    }

    private static class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback,
            IRenderView.ISurfaceHolder {
        private final List<IRenderCallback> callbacks = new ArrayList<>();

        SurfaceRenderView(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public boolean shouldWaitForResize() {
            return false;
        }

        @Override
        public void addRenderCallback(IRenderCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public IRenderView getRenderView() {
            return this;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            for (IRenderCallback c : callbacks) {
                c.onSurfaceCreated(this, getWidth(), getHeight());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            for (IRenderCallback c : callbacks) {
                c.onSurfaceChanged(this, format, width, height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            for (IRenderCallback c : callbacks) {
                c.onSurfaceDestroyed(this);
            }
        }
    }
}
