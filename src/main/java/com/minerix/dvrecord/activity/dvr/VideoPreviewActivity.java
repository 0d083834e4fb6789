/*
 * Plays the video entries of the preview list supplied by PicPreviewActivity in an
 * EmptyControlVideo. It has two control panels: newPlayPanel for portrait and playControlLayout
 * for full-screen landscape, and currentPanel points at the active one. initViews runs when the
 * child layout is inflated and wires both seek bars, the buttons and the player listener;
 * onDataLoaded then starts playback. playFileAt records currentIndex and disables the controls.
 * Same-package listeners reach playFileAt, setControlsEnabled and updatePlayButtonIcons through
 * the static call* methods. Each orientation change lays the player out at 16:9 in portrait or at
 * full screen in landscape.
 */
package com.minerix.dvrecord.activity.dvr;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.fragments.CountProvider;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.xt.common.DisplayUtils;
import com.xt.common.TimeFormatter;
import com.xt.common.WindowUtils;
import com.xt.common.timer.DelayedTask;
import com.xt.common.ThreadUtils.RepeatingTimerTask;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class VideoPreviewActivity extends PicPreviewActivity implements CountProvider, CancelAdapt {
    private View newPlayPanel;
    private View playControlLayout;
    ImageView bottomPlayButton;
    TextView bottomDurationText;
    ImageView fullScreenToggle;
    SeekBar progressBar;
    TextView progressText;

    View surfaceContainer;
    SeekBar fullScreenSeekBar;
    ImageView lastButton;
    ImageView playButton;
    ImageView nextButton;
    TextView durationText;
    View fullScreenButton;
    View notFullScreenButton;
    View currentPanel;
    EmptyControlVideo videoPlayer;
    LoadingView loadingView;
    /**
     * Index of the file now playing, -1 before any playback. playFileAt uses it to choose a skip
     * direction, and getCount returns it.
     */
    int currentIndex = -1;
    long lastPosition = 0;

    /**
     * One instance serves the video area, previous, both play buttons, next and all three
     * full-screen buttons; initViews attaches it to each.
     */
    View.OnClickListener clickListener = new VideoPreviewClickListener(this);

    // Listen to both seek bars with the same object
    SeekBar.OnSeekBarChangeListener seekBarListener = new VideoSeekBarListener(this);

    // Controls the visibility of the control panels.
    DelayedTask panelToggler = new VideoControlsVisibilityListener(this);
    // 每 500ms 触发一次的定时器
    RepeatingTimerTask progressTimer = new RepeatingTimerTask(Integer.MAX_VALUE, 0, 500, new VideoProgressTicker(this));

    /**
     * Registered on the player in initPlayer and detached in onDestroy after all videos are
     * released.
     */
    GSYMediaPlayerListener playerListener = new VideoPlayerListener(this);

    /**
     * 退出全屏切换到竖屏
     */
    final void exitFullScreen() {
        // Sets portrait orientation and selects the portrait panel at once; the player is re-sized
        // later, when onConfigurationChanged calls applyOrientationLayout.
        DisplayUtils.setPortrait(this);
        switchPanel(false);
    }

    /**
     * 应用横竖屏之后的屏幕布局.
     */
    private void applyOrientationLayout() {
        // panelToggler is cancelled and finished before the layout changes, so no pending panel
        // change from the old orientation lands on the new one.
        panelToggler.cancel();
        panelToggler.finish();

        int width = DisplayUtils.getScreenWidth();
        int height = DisplayUtils.getScreenHeight();

        if (DisplayUtils.isPortrait(this)) {
            DisplayUtils.setPaddingDp(playControlLayout, 12.0F, 14.0F, 12.0F, 14.0F);
            fullScreenButton.setVisibility(View.GONE);
            notFullScreenButton.setVisibility(View.GONE);
            WindowUtils.showStatusBar(this);
            topBar.setVisibility(View.VISIBLE);
            // Portrait keeps a 16:9 box across the full width, e.g. width 1080 gives 607.5, which
            // the int cast cuts to 607.
            int surfaceHeight = (int) (width * 9.f / 16.f);
            DisplayUtils.setSize(videoPlayer, width, surfaceHeight);
        } else {
            DisplayUtils.setPaddingDp(playControlLayout, 40.0F, 15.0F, 40.0F, 15.0F);
            fullScreenButton.setVisibility(View.GONE);
            notFullScreenButton.setVisibility(View.VISIBLE);
            WindowUtils.hideStatusBar(this);
            topBar.setVisibility(View.GONE);
            // Landscape gives the player the whole screen, with the status bar and top bar hidden.
            DisplayUtils.setSize(videoPlayer, width, height);
        }
        // The loading view is centred again because the player's size has just changed.
        loadingView.centerOn(videoPlayer);
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back only leaves full screen; the screen itself closes on Back in
        // portrait.
        if (DisplayUtils.isLandscape(this)) {
            exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every orientation change, including those caused by enterFullScreen and exitFullScreen,
        // re-lays out the player here.
        applyOrientationLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown stops the panel toggler, releases every GSY video, detaches the player listener
        // and cancels the progress timer.
        panelToggler.cancel();
        GSYVideoManager.releaseAllVideos();
        videoPlayer.setPlayerListener(null);
        progressTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a paused player is resumed, such as one paused by onPause; completed or idle
        // players are left as they are.
        if (this.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
            this.videoPlayer.onVideoResume();
        }
    }

    // 供同包的监听器调用
    static void callPlayFileAt(VideoPreviewActivity activity, int position) {
        activity.playFileAt(position);
    }

    /**
     * 更新竖屏、横屏视图进度条的按钮图标.
     *
     * @param isPlaying 是否播放中
     */
    void updatePlayButtonIcons(boolean isPlaying) {
        // The full-screen play button and the bottom play button change together, so the two
        // panels always show the same state.
        if (isPlaying) {
            this.playButton.setBackgroundResource(R.drawable.icon_transmit_white);
            this.bottomPlayButton.setBackgroundResource(R.drawable.icon_wideo_bofangplay_white);
        } else {
            this.playButton.setBackgroundResource(R.drawable.icon_suspend_white);
            this.bottomPlayButton.setBackgroundResource(R.drawable.icon_wideo_zantingsuspend_white);
        }
    }

    /**
     * 更新两个进度条的进度.
     *
     * @param progress 进度
     */
    final void updateProgress(int progress) {
        fullScreenSeekBar.setProgress(progress);
        progressBar.setProgress(progress);
        // While the bottom bar is pressed, its label is not overwritten, so playback ticks do not
        // fight a drag; both bars still move.
        if(!progressBar.isPressed()) {
            progressText.setText(TimeFormatter.formatDuration(progress));
        }
    }

    /**
     * 初始化所有视图.
     */
    private void initViews() {
        this.videoPlayer = findViewById(R.id.emptyControlVideo);
        this.surfaceContainer = findViewById(R.id.surface_container);
        this.playControlLayout = findViewById(R.id.layoutPlayControl);
        this.fullScreenSeekBar = findViewById(R.id.seekBar);
        this.lastButton = findViewById(R.id.imageViewLast);
        this.playButton = findViewById(R.id.imageViewPlay);
        this.nextButton = findViewById(R.id.imageViewNext);
        this.durationText = findViewById(R.id.textViewDuration);
        this.fullScreenButton = findViewById(R.id.imageViewOpenFullScreen);
        this.notFullScreenButton = findViewById(R.id.imageViewOpenNotFullScreen);

        newPlayPanel = findViewById(R.id.newPlayPanel);
        bottomPlayButton = findViewById(R.id.btnPlay);
        progressText = findViewById(R.id.tvPlayProgress);
        progressBar = findViewById(R.id.playProgress);
        bottomDurationText = findViewById(R.id.tvPlayDuration);
        fullScreenToggle = findViewById(R.id.btnFullScreen);
        // switchPanel needs both panel views, so it runs only after they have been looked up.
        switchPanel(false);

        // Padding is cleared on the bottom bar, and its thumb offset is given in pixels.
        progressBar.setPadding(0, 0, 0, 0);
        progressBar.setThumbOffset(7);

        this.surfaceContainer.setOnClickListener(this.clickListener);
        this.fullScreenSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.progressBar.setOnSeekBarChangeListener(this.seekBarListener);

        this.lastButton.setOnClickListener(this.clickListener);
        this.playButton.setOnClickListener(this.clickListener);
        this.bottomPlayButton.setOnClickListener(this.clickListener);
        this.nextButton.setOnClickListener(this.clickListener);
        this.fullScreenButton.setOnClickListener(this.clickListener);
        this.notFullScreenButton.setOnClickListener(this.clickListener);
        this.fullScreenToggle.setOnClickListener(this.clickListener);

        this.loadingView = new LoadingView(this);

        // exitFullScreen runs both before and after player setup, so the screen ends in portrait
        // with the portrait panel selected; the controls stay disabled until playback code enables
        // them.
        exitFullScreen();
        // 应用横竖屏布局
        applyOrientationLayout();
        // 禁止操作
        this.setControlsEnabled(false);
        this.fullScreenButton.setVisibility(View.GONE);
        this.initPlayer();
        // A plain white ImageView is the player's thumbnail, so the area is white before the first
        // frame.
        ImageView imageView = new ImageView(this);

        imageView.setBackgroundColor(Color.WHITE);
        videoPlayer.setThumbImageView(imageView);
        exitFullScreen();
    }

    /**
     * 初始化视频播放器.
     */
    private void initPlayer() {
        List<VideoOptionModel> optionList = new ArrayList<>();
        // enable-accurate-seek set to 1 makes seeks land on the requested time instead of a
        // keyframe. The list goes to the shared GSYVideoManager instance.
        optionList.add(new VideoOptionModel(4, "enable-accurate-seek", 1));
        GSYVideoManager.instance().setOptionModelList(optionList);

        this.videoPlayer.setPlayerListener(this.playerListener);
    }

    final void enterFullScreen() {
        // Counterpart of exitFullScreen: it sets landscape orientation and selects the full-screen
        // panel.
        DisplayUtils.setLandscape(this);
        switchPanel(true);
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // With no items nothing is played. Otherwise the panel matches the current orientation and
        // playback starts at the index given by getFragmentItemCount().
        if (getItemCount() > 0) {
            if (DisplayUtils.isPortrait(this)) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }
            this.fullScreenButton.setVisibility(View.GONE);
            this.videoPlayer.setVisibility(View.VISIBLE);
            playFileAt(getFragmentItemCount());
        }
    }

    @Override
    protected void onChildLayoutInflated() {
        // initViews depends on this hook, because the views of activity_video_preview exist only
        // once the child layout has been inflated.
        initViews();
    }

    // 供同包的监听器调用
    static void callUpdatePlayButtonIcons(VideoPreviewActivity activity, boolean isPlaying) {
        activity.updatePlayButtonIcons(isPlaying);
    }

    // 供同包的监听器调用
    static void callSetControlsEnabled(VideoPreviewActivity activity, boolean enable) {
        activity.setControlsEnabled(enable);
    }

    /**
     * 设置视频控制按钮、进度条是否可用.
     *
     * @param enable 是否允许操作
     */
    void setControlsEnabled(boolean enable) {
        // Only the two play buttons and the two seek bars are affected; previous, next and the
        // full-screen buttons stay usable while a file loads.
        this.fullScreenSeekBar.setEnabled(enable);
        this.playButton.setEnabled(enable);
        this.progressBar.setEnabled(enable);
        this.bottomPlayButton.setEnabled(enable);
    }

    /**
     * The title argument is sent as the "title" extra.
     */
    static public void start(Activity activity, String directoryType, String title) {
        // directoryType is sent under the extra key of the same name.
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("directoryType", directoryType);
        activity.startActivity(intent);
    }

    /**
     * 播放position下标的视频.
     *
     * @param position 视频文件在储存列表中的下标
     */
    void playFileAt(int position) {
        // Out-of-range positions, such as -1 or a value equal to getItemCount(), return without
        // changing anything.
        if (position >= getItemCount() || position < 0) {
            return;
        }
        ImageShowInterface file = getImageItem(position);

        // Entries that are not AllFileXmlBean are skipped by recursing in the direction of travel.
        // With currentIndex 2, a request for 3 tries 4 and a request for 1 tries 0, and the range
        // check ends the walk at either end. A request equal to currentIndex plays nothing.
        if (!(file instanceof AllFileXmlBean)) {
            // 不是视频文件时按方向跳过
            if (position > this.currentIndex) {
                playFileAt(position + 1);
            } else if (position < this.currentIndex) {
                playFileAt(position - 1);
            }
            return;
        }

        AllFileXmlBean fileInfo = (AllFileXmlBean) file;
        if (fileInfo != null) {
            FileXmlBean currentFile = fileInfo.getFile();
            final String path = DataService.getDownloadUrl(currentFile);

            // The download URL from DataService is set on the player and loading begins.
            // currentIndex then moves, the fragment reloads, and the controls stay off while the
            // loading view shows.
            this.videoPlayer.setUp(path, true, "");
            this.videoPlayer.startPlayLogic();
            this.currentIndex = position;
            reloadFragment();
            setControlsEnabled(false);
            // The top bar title changes to the file name only when hasSelectableItems() is true.
            if (hasSelectableItems()) {
                topBar.setTitle(currentFile.getName());
            }
            this.loadingView.show();
        }
    }

    @Override
    public void onItemOpened(int position) {
        playFileAt(position);
    }

    @Override
    public int getCount() {
        // Reports the playing index, -1 before any file plays, not a total.
        return currentIndex;
    }

    private void switchPanel(boolean fullScreen){
        // Only the other panel is hidden here; the chosen one is stored in currentPanel and its
        // visibility is left unchanged.
        if (fullScreen) {
            currentPanel = playControlLayout;
            newPlayPanel.setVisibility(View.GONE);
        } else {
            currentPanel = newPlayPanel;
            playControlLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_video_preview;
    }
}
