/*
 * Live view screen for the connected recorder. It builds the player in initListener, gives one
 * shared click listener to its views, and adds touch, seek bar and network listeners. It switches
 * the layout between portrait and full screen as the orientation changes. Lifecycle drives
 * playback: onResume either hands over to the connection screen, or starts live view through
 * ThreadUtils.execute and recording on the worker handler. onPause posts a reset and onDestroy
 * posts a release. Card state and firmware version are queried through DataService, and the
 * resulting UI work is posted back to the UI thread or the main handler.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.core.util.ActivityAnim;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.receiver.NetworkChangeReceiver;
import com.minerix.dvrecord.upgrade.UpgradePresenter;
import com.xt.common.AppCommonContextUtils;
import com.xt.common.DisplayUtils;
import com.xt.common.ThreadUtils;
import com.xt.common.ThrottledAction;
import com.xt.common.WindowUtils;
import com.xt.common.timer.DelayedTask;
import com.xt.common.timer.popup.CommonPopupWindow;
import com.xt.common.ui.seekbar.VerticalSeekBar;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RtspPlayActivity extends BaseNewActivity {
    LoadingView loadingView;
    /**
     * Assigned in initListener; updateLayoutForOrientation and RtspReleaseRunnable call into it
     * without a null check.
     */
    c.c.a.a.f player;
    View imageHolderView;
    View fullScreenButton;
    VerticalSeekBar zoomSeekBar;
    View cameraTopView;
    View cameraBottomView;
    View photoLandscapeView;
    ImageView switchCameraButton;
    View carView;
    ImageView cameraStateView;
    View circleTopView;
    View circleBottomView;
    View settingsButton;
    View videoButton;
    View photoButton;
    /**
     * Disposed in onDestroy when it is set and still active.
     */
    Disposable playDisposable;
    /**
     * applyMode ignores any request equal to this value, so while it is still "0" a request for
     * "0" does nothing.
     */
    String currentMode = "0";
    Handler mainHandler = ThreadUtils.getMainHandler();
    /**
     * Static, so every start() call from any caller goes through this one instance, which is
     * constructed with 100.
     */
    private static ThrottledAction throttler = new ThrottledAction(100);
    /**
     * StartRecordingRunnable and DelayedStopRunnable are posted here rather than to mainHandler.
     */
    private Handler backgroundHandler = ThreadUtils.createWorkerHandler();
    private CommonPopupWindow popupWindow;
    private UpgradePresenter upgradePresenter;
    private boolean openedFrom3035 = false; //标志是否从3035进入

    ThrottledAction uiThrottler = new ThrottledAction(100);
    /**
     * One RtspClickListener instance serves every clickable view here, including the player's
     * view, so it must tell the views apart itself.
     */
    private View.OnClickListener clickListener = new RtspClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rtsp_play;
    }

    /**
     * The refresh work is handed to ThreadUtils.runOnMain as a CameraViewUpdater rather than run
     * inline.
     */
    final void scheduleRefresh() {
        ThreadUtils.runOnMain(new CameraViewUpdater(this));
    }

    /**
     * In portrait this enters full screen and hides the landscape-only controls. Otherwise it
     * leaves full screen, shows those controls and finishes panelToggler. player must
     * already exist.
     */
    private void updateLayoutForOrientation() {
        // Cancels panelToggler before the layout is switched.
        panelToggler.cancel();
        player.g();
        DisplayUtils.getScreenWidth();
        DisplayUtils.getScreenHeight();
        boolean portrait = DisplayUtils.isPortrait(this);
        if (portrait) {
            WindowUtils.enterFullScreen(this);
            fullScreenButton.setBackgroundResource(R.drawable.icon_full_screen_white);
            switchCameraButton.setVisibility(View.GONE);
            photoLandscapeView.setVisibility(View.GONE);
            cameraStateView.setVisibility(View.GONE);
            imageHolderView.setBackgroundResource(R.drawable.img_milddle_placeholder_figure_gray);
        } else {
            WindowUtils.exitFullScreen(this);
            fullScreenButton.setBackgroundResource(R.drawable.icon_half_backwhite);
            switchCameraButton.setVisibility(View.VISIBLE);
            photoLandscapeView.setVisibility(View.VISIBLE);
            cameraStateView.setVisibility(View.VISIBLE);
            imageHolderView.setBackgroundResource(R.drawable.img_big_placeholder_figure_gray);
            WindowUtils.resetScreen(this);
            panelToggler.finish();
            ThreadUtils.runOnMain(new FinishPanelTogglerRunnable(this));
        }
        // 占位图与播放视图保持同样大小
        ViewGroup.LayoutParams layoutParams = imageHolderView.getLayoutParams();
        // These are the raw LayoutParams fields, so a MATCH_PARENT or WRAP_CONTENT constant is
        // copied as is, not a measured pixel size.
        layoutParams.width = player.a().getLayoutParams().width;
        layoutParams.height = player.a().getLayoutParams().height;
        imageHolderView.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {
        // Re-applies the orientation the activity is currently in through DisplayUtils, before the
        // player is built.
        if (DisplayUtils.isPortrait(this)) {
            DisplayUtils.setPortrait(this);
        } else {
            DisplayUtils.setLandscape(this);
        }
        // The player must exist before updateLayoutForOrientation below, which reads its view's
        // layout size.
        player = new c.c.a.a.f();
        player.a(this, new RtspLoadingCallback(this));

        player.a().setOnClickListener(clickListener);

        updateLayoutForOrientation();
        scheduleRefresh();
        // Paired with the unregister call at the start of onDestroy.
        NetworkChangeReceiver.register(networkListener);
    }

    @Override
    protected void initView() {
        ActivityAnim.clearTransition(this);
        AppCommonContextUtils.init();
        rootView = findViewById(R.id.rootView);
        imageHolderView = findViewById(R.id.imageHolder);
        fullScreenButton = findViewById(R.id.imageVOpenLandscape);
        photoLandscapeView = findViewById(R.id.imageViewPhotoLandscape);
        switchCameraButton = findViewById(R.id.imageViewChangeCameraScreenLandscape);
        switchCameraButton.setBackgroundResource(R.drawable.icon_switcher_backwhite);
        settingsButton = findViewById(R.id.layoutBtnSettings);
        videoButton = findViewById(R.id.layoutBtnVideo);
        photoButton = findViewById(R.id.layoutBtnPhoto);
        zoomSeekBar = findViewById(R.id.seekBar);
        cameraTopView = findViewById(R.id.imageViewCameraTop);
        cameraBottomView = findViewById(R.id.imageViewCameraBottom);
        carView = findViewById(R.id.imageViewCar);
        cameraStateView = findViewById(R.id.imageViewCameraStateScreenLandscape);
        circleTopView = findViewById(R.id.imageVCircleTop);
        circleBottomView = findViewById(R.id.imageVCircleBottom);

        // All of these views share clickListener. carView also gets touchListener, which Android
        // calls before its click handling; if that listener returns true, the click never fires.
        fullScreenButton.setOnClickListener(clickListener);
        switchCameraButton.setOnClickListener(clickListener);
        cameraStateView.setOnClickListener(clickListener);
        photoLandscapeView.setOnClickListener(clickListener);
        settingsButton.setOnClickListener(clickListener);
        videoButton.setOnClickListener(clickListener);
        photoButton.setOnClickListener(clickListener);
        zoomSeekBar.setOnSeekBarChangeListener(seekBarListener);
        carView.setOnClickListener(clickListener);
        carView.setOnTouchListener(touchListener);
        cameraTopView.setOnClickListener(clickListener);
        cameraBottomView.setOnClickListener(clickListener);

        loadingView = new LoadingView(this);

        // Builds the seek bar thumb as a 33 dp circle filled with an opaque ARGB color; the
        // intrinsic size gives the thumb its bounds.
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(0xff3fa8f4);
        drawable.setIntrinsicHeight(DisplayUtils.dp2px(33));
        drawable.setIntrinsicWidth(DisplayUtils.dp2px(33));
        zoomSeekBar.setThumb(drawable);
        // Range 0 to 100, with the thumb starting at the top value.
        zoomSeekBar.setMax(100);
        zoomSeekBar.setProgress(zoomSeekBar.getMax());
    }

    private void showTip(String message) {
        // Null messages are dropped. Others go through runOnUiThread, so checkTfCard can prompt
        // even when it is called off the main thread.
        if (message == null) {
            return;
        }
        runOnUiThread(new ShowMessageRunnable(this, message));
    }

    /**
     * Cancelled before every layout switch and in onDestroy, and finished when the layout leaves
     * portrait.
     */
    DelayedTask panelToggler = new RtspPanelVisibilityListener(this);
    SeekBar.OnSeekBarChangeListener seekBarListener = new RtspSeekBarListener(this);
    private View rootView;
    View.OnTouchListener touchListener = new RtspTouchListener(this);

    private NetworkChangeReceiver.NetworkChangeListener networkListener = new RtspNetworkChangeListener(this);

    @Override
    protected void initBeforeContent() {
        // Must be created before handleIntent, which may start a version check on it.
        upgradePresenter = new UpgradePresenter(this);
        handleIntent(getIntent());
        super.initBeforeContent();
    }

    /**
     * True for one second after the first back press in portrait; ExitResetRunnable clears it.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        // In landscape, back only rotates to portrait and never counts toward exiting.
        if (DisplayUtils.isLandscape(this)) {
            DisplayUtils.setPortrait(this);
        } else {
            if (exitPending) {
                // A second press within the window calls MyApplication.shutdownServices().
                // super.onBackPressed() is never called, so this method does not finish the
                // activity itself.
                MyApplication.shutdownServices();
            } else {
                exitPending = true;
                ToastUtils.showShort("再次点击退出APP");
                // The flag is reset after 1000 ms, and only if the activity is still alive then.
                ThreadUtils.getMainHandler()
                           .postDelayed(new ExitResetRunnable(this), 1000);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation keeps this instance, so the same layout switch used at startup runs again here.
        updateLayoutForOrientation();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        NetworkChangeReceiver.unregister(networkListener);
        // Posted to the main handler, so the player release runs after onDestroy has returned, not
        // during it.
        mainHandler.post(new RtspReleaseRunnable(this));
        panelToggler.cancel();
        upgradePresenter.release();
        super.onDestroy();
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's isFrom3035 flag replaces the previous one. getIntent() is not updated
        // here, so it still returns the old intent.
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reset is posted, so it runs after onPause has returned.
        mainHandler.post(new RtspResetRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No live view starts without a connection; ConnectDvrActivity.launchIfNotRunning takes
        // over instead.
        if (!DataService.isConnected()) {
            DataService.setConnected(false);
            ConnectDvrActivity.launchIfNotRunning(this);
        } else {
            // Live view start and recording start go to two different executors, so their order
            // relative to each other is not fixed.
            ThreadUtils.execute(new StartLiveViewRunnable(this));
            backgroundHandler.post(new StartRecordingRunnable(this));
        }
    }

    public static void start(Context context, boolean isFrom3035) {
        // isFrom3035 is handed to RtspPlayLauncher; handleIntent reads an extra of that name.
        throttler.postAction(new RtspPlayLauncher(context, isFrom3035));
    }

    private void handleIntent(Intent intent) {
        // A missing extra reads as false, so plain launches skip both the version check and the
        // status refresh.
        openedFrom3035 = intent.getBooleanExtra("isFrom3035", false);
        if (openedFrom3035) {
            upgradePresenter.startVersionCheck(3);
            DeviceInfoCache.getInstance().refreshStatus(new RtspDisposableConsumer(this));
        }
    }

    /**
     * Returns false only when the card reports status 1; every other outcome returns true,
     * including a failed request. prompt only decides whether a tip is shown, and a failed request
     * shows none. For example, value "2" shows the locked tip and returns true, and value "abc"
     * makes parseLong throw, which shows the abnormal tip and returns true.
     */
    boolean checkTfCard(boolean prompt) {
        GeneralXmlValueBean xmlValue = DataService.sendXml("3024", "", GeneralXmlValueBean.class);
        if (!DataService.isSuccess(xmlValue)) {
            return true;
        }
        try {
            //TF 卡状态: 0:无卡,1:正常卡，2:卡加锁，其他:异常
            if (Long.parseLong(xmlValue.getValue()) == 1) {
                return false;
            } else if (Long.parseLong(xmlValue.getValue()) == 0) {
                if (prompt) {
                    showTip(getString(R.string.please_insert_tf_card));
                }
            } else if (Long.parseLong(xmlValue.getValue()) == 2) {
                if (prompt) {
                    showTip(getString(R.string.tf_card_is_locked));
                }
            } else {
                if (prompt) {
                    showTip(getString(R.string.tf_card_abnormal));
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (prompt) {
                showTip(getString(R.string.tf_card_abnormal));
            }
            return true;
        }
    }

    void applyMode(String mode) {
        // currentMode is only compared here, never changed, so a repeated request stays ignored
        // until something else updates it.
        if (TextUtils.equals(mode, currentMode)) {
            return;
        }
        // For mode "1", firmware versions are loaded first and FirmwareVersionObserver decides
        // what happens next; any other new mode is posted straight away.
        if (TextUtils.equals(mode, "1")) {
            DeviceInfoCache.getInstance()
                           .loadVersions(new FirmwareVersionObserver(this, mode), true, false, false);
        } else {
            postModeUpdate(mode);
        }
    }

    /**
     * Returns true, meaning the switch should not go ahead, when the map or its "3012" entry is
     * missing or that entry's status fails DataService.isSuccessStatus. It also returns true, with
     * a toast, when the version splits on ';' into exactly two parts and the first is D500. For
     * example, "D500;1.0" gives true, while "D500;1.0;x" (three parts) and "D600;1.0" give false.
     */
    boolean isDeviceUnsupported(HashMap<String, VersionXmlBean> map) {
        if (map == null) {
            return true;
        }
        VersionXmlBean versionBean = map.get("3012");
        if (versionBean == null) {
            return true;
        }
        if (!DataService.isSuccessStatus(versionBean.getStatus())) {
            return true;
        }
        String version = versionBean.getVersion();
        if (!TextUtils.isEmpty(version) && version.contains(";")) {
            String[] parts = version.split(";");
            if (parts.length == 2) {
                String firmwareDev = parts[0];
                if (TextUtils.equals(firmwareDev, "D500")) {
                    ToastUtils.showShort("该设备暂不支持后摄像头");
                    return true;
                }
            }
        }
        return false;
    }

    void postModeUpdate(String mode) {
        mainHandler.post(new SwitchCameraTask(this, mode));
    }

    void postTimeUpdate(long ms) {
        // The delay goes to DelayedStopRunnable and not to postDelayed, so the runnable itself
        // must handle the wait; it is posted at once on backgroundHandler.
        backgroundHandler.post(new DelayedStopRunnable(this, ms));
    }
}
