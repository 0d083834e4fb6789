/*
 * Passes render-surface lifecycle events into the shared state of one IjkVideoView. Each callback
 * first drops events from any render view other than the current one. Creation binds the holder to
 * an existing player or opens the video, a size change may seek and start playback, and
 * destruction clears the holder and releases the player.
 */
package com.xt.ffmpeg.onlive.widget;

import com.xt.common.network.Logger;

class RenderSurfaceListener implements IRenderView.IRenderCallback {
    final IjkVideoView videoView;

    RenderSurfaceListener(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int w, int h) {
        if (holder.getRenderView() != this.videoView.renderView) {
            Logger.logError(this.videoView.tag, new Exception("onSurfaceChanged: unmatched render callback"));
            return;
        }

        this.videoView.surfaceWidth = w;
        this.videoView.surfaceHeight = h;

        // 检测状态
        final boolean isValidState = (this.videoView.currentState == 3);

        // With no wait-for-resize request any size passes; otherwise the surface must match the
        // video, e.g. a 1280x720 video passes only for a 1280x720 surface.
        boolean hasValidSize = !this.videoView.renderView.shouldWaitForResize()
                || (this.videoView.videoWidth == w && this.videoView.videoHeight == h);

        if (this.videoView.mediaPlayer != null && isValidState && hasValidSize) {
            // A pending seek of 0 counts as none, so start runs without a seek.
            if (this.videoView.seekWhenPrepared != 0) {
                this.videoView.seekTo(this.videoView.seekWhenPrepared);
            }
            this.videoView.start();
        }
    }

    @Override
    public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
        if (holder.getRenderView() != this.videoView.renderView) {
            Logger.logError(this.videoView.tag, new Exception("onSurfaceCreated: unmatched render callback"));
            return;
        }

        // The holder is stored before openVideo runs, so it is already set on the view.
        this.videoView.surfaceHolder = holder;
        if (this.videoView.mediaPlayer != null) {
            IjkVideoView.bindSurfaceHolder(this.videoView, this.videoView.mediaPlayer, holder);
        } else {
            this.videoView.openVideo();
        }
    }

    @Override
    public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
        if (holder.getRenderView() != this.videoView.renderView) {
            Logger.logError(this.videoView.tag, new Exception("onSurfaceDestroyed: unmatched render callback"));
            return;
        }

        // Cleared before the release so the view keeps no holder for a destroyed surface.
        this.videoView.surfaceHolder = null;

        // after we return from this we can't use the surface any more
        this.videoView.releaseWithoutStop();
    }
}
