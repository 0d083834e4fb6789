/*
 * Plays recorded files from the device with the GSY player, using EmptyControlVideo as the video
 * view and its own bar of seek bar, play and frame buttons. initListener reads the file list and
 * start index from the intent, sets up the player, plays the file at that index via its download
 * URL, then starts panelToggler, which shows or hides the control panel. playCurrentFile disables
 * the seek bar and play button and shows the loading view. updateLayoutForOrientation redoes
 * sizes, margins and top bar styling on start and on every configuration change. onDestroy cancels
 * both timers, releases GSY playback and detaches the player listener.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.common.topbar.view.MyTopBar;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.data.DataService;
import com.xt.common.DisplayUtils;
import com.xt.common.ThreadUtils;
import com.xt.common.WindowUtils;
import com.xt.common.timer.DelayedTask;

import java.util.ArrayList;
import java.util.List;

/**
 * GSYPlayer视频播放器
 */
@Deprecated
public class GsyPlayerActivity extends BaseNewActivity{

    EmptyControlVideo videoPlayer;
    private View playControlLayout;
    ImageView playImage;
    SeekBar seekBar;
    TextView currentTimeText;
    TextView durationText;
    ImageView fullScreenImage;
    MyTopBar topBar;
    View bottomLayout;
    View lastFrameView;
    View nextFrameView;
    View surfaceContainer;
    private RelativeLayout rootLayout;
    /**
     * Taken from the images extra; playCurrentFile indexes it with position, so it must be
     * non-null and position must be within 0..size-1.
     */
    ArrayList<AllFileXmlBean> files;
    /**
     * Defaults to 0 when the intent has no position extra.
     */
    int position;
    LoadingView loadingView;
    long lastPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gsy_player;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.layoutRoot);
        topBar = TopBarHelper.setupTopBar(this, "视频播放");
        videoPlayer = findViewById(R.id.emptyControlVideo);
        surfaceContainer = findViewById(R.id.surface_container);
        bottomLayout = findViewById(R.id.layoutBottom);
        playControlLayout = findViewById(R.id.layoutPlayControl);
        lastFrameView = findViewById(R.id.imageVLastFrame);
        playImage = findViewById(R.id.imageVPlay);
        nextFrameView = findViewById(R.id.imageVNextFrame);
        seekBar = findViewById(R.id.seekBar);
        currentTimeText = findViewById(R.id.textVCurrentTime);
        durationText = findViewById(R.id.textVDuration);
        fullScreenImage = findViewById(R.id.imageVOpenFullScreen);
        // The thumb is 17 design units, scaled with the opposite orientation's adapter: the
        // landscape adapter when in portrait, the portrait one otherwise.
        int size = DisplayUtils.isPortrait(this) ? DisplayUtils.LandscapeScaleAdapter.scaleWidth(17) : DisplayUtils.PortraitScaleAdapter.scaleWidth(17);
        GradientDrawable thumb = DisplayUtils.createCircleDrawable(size, 0, 0, Color.WHITE);
        seekBar.setThumb(thumb);
        seekBar.setThumbOffset(0);
        fullScreenImage.setOnClickListener(clickListener);
        surfaceContainer.setOnClickListener(clickListener);
        lastFrameView.setOnClickListener(clickListener);
        playImage.setOnClickListener(clickListener);
        nextFrameView.setOnClickListener(clickListener);
        seekBar.setOnSeekBarChangeListener(seekListener);

        // Created before updateLayoutForOrientation runs, because that method centers it on
        // videoPlayer.
        loadingView = new LoadingView(this);
        loadingView.setVisibilityListener(loadingListener);

        updateLayoutForOrientation();

    }

    /**
     * Field initializers run at construction, so this is non-null when initView attaches it to the
     * five views.
     */
    private View.OnClickListener clickListener = new GsyPlayerControlClickListener(this);

    private View.OnTouchListener touchListener = new GsyPlayerTouchListener(this);


    /**
     * Shared state: initListener starts it, updateLayoutForOrientation cancels and finishes it on
     * every layout, and onDestroy cancels it.
     */
    DelayedTask panelToggler = new GsyPanelVisibilityListener(this);

    @Override
    protected void initListener() {

        // Picks the sensor mode that matches the orientation the activity is in at start.
        if (DisplayUtils.isPortrait(this)) {
            DisplayUtils.setPortraitSensor(this);
        } else {
            DisplayUtils.setLandscapeSensor(this);
        }

        // setupPlayer runs before playCurrentFile so the seek option and the state listener are in
        // place when playback starts.
        setupPlayer();
        files = (ArrayList<AllFileXmlBean>) getIntent().getSerializableExtra("images");
        position = getIntent().getIntExtra("position", 0);
        playCurrentFile();
        panelToggler.start();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; a second back in portrait leaves the
        // screen.
        if (DisplayUtils.isLandscape(this)) {
            DisplayUtils.setPortraitSensor(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        panelToggler.cancel();
        // This goes through the GSYVideoManager singleton rather than this view alone.
        GSYVideoManager.releaseAllVideos();
        // Cleared so PlayerStateListener, which holds this activity, is no longer called after
        // destroy.
        videoPlayer.setPlayerListener(null);
        progressTask.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only from the paused state, so a video that is still preparing or has finished
        // is left as it is.
        if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
            videoPlayer.onVideoResume();
        }
    }

    private void setupPlayer() {
        List<VideoOptionModel> list = new ArrayList<>();
        // enable-accurate-seek set to 1 makes seeks land on the requested time rather than a
        // nearby keyframe; the list is set before any setUp.
        list.add(new VideoOptionModel(4, "enable-accurate-seek", 1));
        GSYVideoManager.instance().setOptionModelList(list);
        videoPlayer.setPlayerListener(new PlayerStateListener(this));
    }

    final void playCurrentFile() {
        // Reads files at position with no bounds check, so the caller keeps position in range.
        FileXmlBean file = files.get(position).getFile();
        String playUrl = DataService.getDownloadUrl(file);
        // The title is empty because the file name is shown on the top bar below.
        videoPlayer.setUp(playUrl, true, "");
        videoPlayer.startPlayLogic();
        // The seek bar and play button stay off while the loading view shows, until
        // setControlsEnabled(true) is called.
        setControlsEnabled(false);
        topBar.setTitle(file.getName());
        loadingView.show();
    }

    private void updateLayoutForOrientation() {
        // panelToggler is stopped and reset so its countdown starts again from zero after each
        // rotation.
        panelToggler.cancel();
        panelToggler.finish();

        // Read at call time, so after a rotation these are the new screen dimensions.
        final int width = DisplayUtils.getScreenWidth();
        final int height = DisplayUtils.getScreenHeight();

        if (DisplayUtils.isPortrait(this)) {
            // setLightStatusBar is only called on API 23 (M) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                WindowUtils.setLightStatusBar(this, true);
            WindowUtils.hideStatusBar(this);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            // BELOW topBar is added in portrait and removed in landscape, where the player is
            // sized to the whole screen under the bar.
            params.addRule(RelativeLayout.BELOW, R.id.topBar);
            videoPlayer.setLayoutParams(params);
            // Portrait gives a full-width 16:9 player: on a 1080-pixel-wide screen, 1080*9/16 =
            // 607.5, which the cast cuts to 607.
            DisplayUtils.setSize(videoPlayer,width,(int)(width*9/16f));
            topBar.setBackgroundColor(Color.TRANSPARENT);
            topBar.setVisibility(View.VISIBLE);
            topBar.setPadding(0, 0, 0, 0);
            topBar.getIvBack().setBackgroundResource(R.drawable.icon_head_back_dark_gray);
            topBar.getTvTitle().setTextColor(0xff333333);
            lastFrameView.setVisibility(View.GONE);
            nextFrameView.setVisibility(View.GONE);
            // Portrait sizes use LandscapeScaleAdapter and landscape sizes use
            // PortraitScaleAdapter, the same swap as the seek thumb in initView.
            DisplayUtils.LandscapeScaleAdapter.setSizeScaled(lastFrameView,52,52);
            DisplayUtils.LandscapeScaleAdapter.setSizeScaled(playImage,52,52);
            DisplayUtils.LandscapeScaleAdapter.setSizeScaled(nextFrameView,52,52);
            DisplayUtils.LandscapeScaleAdapter.setMarginScaled(playControlLayout,22,0,0,0);
            DisplayUtils.LandscapeScaleAdapter.setMarginScaled(fullScreenImage,0,0,22,0);
            DisplayUtils.LandscapeScaleAdapter.setWidthScaled(seekBar,492);
            DisplayUtils.LandscapeScaleAdapter.setMarginScaled(seekBar,40,0,0,0);
            DisplayUtils.LandscapeScaleAdapter.setMarginScaled(bottomLayout,0,0,0,30);
            fullScreenImage.setVisibility(View.VISIBLE);
            DisplayUtils.LandscapeScaleAdapter.setSizeScaled(fullScreenImage,62,62);
        } else {
            // On M and above the status bar stays shown and the top bar is padded by its height so
            // the title sits below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowUtils.setStatusBarHidden(this, false);
                topBar.setPadding(0, WindowUtils.getStatusBarHeight(this), 0, 0);
            } else {
                topBar.setPadding(0, 0, 0, 0);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            params.removeRule(RelativeLayout.BELOW);
            videoPlayer.setLayoutParams(params);

            DisplayUtils.setSize(videoPlayer,width,height);
            // Semi-transparent black (alpha 0x99) so the video shows through the bar in landscape.
            topBar.setBackgroundColor(0x99000000);
            topBar.getIvBack().setBackgroundResource(R.drawable.icon_head_back_dark_white);
            topBar.getTvTitle().setTextColor(Color.WHITE);
            lastFrameView.setVisibility(View.VISIBLE);
            nextFrameView.setVisibility(View.VISIBLE);

            DisplayUtils.PortraitScaleAdapter.setSizeScaled(lastFrameView,52,52);
            DisplayUtils.PortraitScaleAdapter.setSizeScaled(playImage,52,52);
            DisplayUtils.PortraitScaleAdapter.setSizeScaled(nextFrameView,52,52);
            DisplayUtils.PortraitScaleAdapter.setMarginScaled(lastFrameView,0,0,24,0);
            DisplayUtils.PortraitScaleAdapter.setMarginScaled(nextFrameView,24,0,0,0);
            DisplayUtils.PortraitScaleAdapter.setMarginScaled(playControlLayout,50,0,0,0);
            DisplayUtils.PortraitScaleAdapter.setWidthScaled(seekBar,822);
            DisplayUtils.PortraitScaleAdapter.setMarginScaled(seekBar,50,0,0,0);
            DisplayUtils.PortraitScaleAdapter.setMarginScaled(bottomLayout,0,0,0,18);
            // There is no full-screen button in landscape; back returns to portrait instead.
            fullScreenImage.setVisibility(View.GONE);
        }

        // 居中显示播放状态UI
        loadingView.centerOn(videoPlayer);

        // Runs after all sizes above are set, so the panel is shown against the new layout.
        ThreadUtils.runOnMain(new ShowPanelTask(this));
    }

    /**
     * Cancelled in onDestroy together with panelToggler.
     */
    ThreadUtils.RepeatingTimerTask progressTask = new ThreadUtils.RepeatingTimerTask(Integer.MAX_VALUE, 0L, 500L,new PlaybackProgressListener(this));

    void updateProgress(int progress) {
        // SeekBar clamps values outside 0..max, so an out-of-range progress shows at an end.
        seekBar.setProgress(progress);
    }

    SeekBar.OnSeekBarChangeListener seekListener = new GsySeekBarListener(this);


    LoadingView.VisibilityListener loadingListener = new EmptyLoadingListener(this);

    void setPlayIcon(boolean playing) {
        if (playing) {
            playImage.setBackgroundResource(R.drawable.icon_transmit_white);
        } else {
            playImage.setBackgroundResource(R.drawable.icon_sstop_white);
        }
    }

    void setControlsEnabled(boolean enabled) {
        // Only these two are toggled; the frame, full-screen and surface clicks stay active.
        seekBar.setEnabled(enabled);
        playImage.setEnabled(enabled);

    }
}
