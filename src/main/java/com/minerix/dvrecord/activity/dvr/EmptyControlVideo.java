/*
 * Wraps the GSY video player with its own layout. Its control bar never hides on a timer, double
 * taps do nothing, and swipe gestures for seeking, volume and brightness are turned off. Each
 * playback callback runs the base handling first, then forwards the same event to an optional
 * GSYMediaPlayerListener set through setPlayerListener. With no listener set, forwarding is
 * skipped.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.minerix.dvrecord.R;

public class EmptyControlVideo extends StandardGSYVideoPlayer {


    /**
     * Optional and null by default; GsyPlayerActivity sets it in setupPlayer and clears it in
     * onDestroy.
     */
    private GSYMediaPlayerListener playerListener;

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected void touchDoubleUp() {
        // 不响应双击
    }

    @Override
    protected void cancelDismissControlViewTimer() {
        // 不自动隐藏控制栏
    }

    @Override
    protected void startDismissControlViewTimer() {
        // 不自动隐藏控制栏
    }


    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The three flags are cleared after super has handled the drag, so whatever super set for
        // this gesture is overridden and a full-screen drag never seeks or changes volume or
        // brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }
    public GSYMediaPlayerListener getPlayerListener() {
        return playerListener;
    }

    @Override
    public void onAutoCompletion() {
        // Every forwarder calls super first, so the player's own state is already updated when the
        // listener hears of the event.
        super.onAutoCompletion();
        if(playerListener != null){
            playerListener.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        if(playerListener != null){
            playerListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if(playerListener != null)
            playerListener.onCompletion();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if(playerListener != null)
            playerListener.onInfo(what, extra);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if(playerListener != null)
            playerListener.onPrepared();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        if(playerListener != null)
            playerListener.onVideoPause();
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        if(playerListener != null)
            playerListener.onVideoResume();
    }

    @Override
    public void onVideoResume(boolean seek) {
        super.onVideoResume(seek);
        if(playerListener != null)
            playerListener.onVideoResume(seek);
    }

    public void setPlayerListener(GSYMediaPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

}
