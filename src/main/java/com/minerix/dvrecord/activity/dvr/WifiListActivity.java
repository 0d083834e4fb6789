/*
 * Lists nearby Wi-Fi networks and rescans every 3000 ms while the screen is open. initView builds
 * the list, the adapter over scanResults and loadingDialog. initListener then fills the
 * signal-icon table, creates the connection helper with that dialog, registers the scan-results
 * receiver and starts the timer, so initView has to run first. Receiver, tick and click handling
 * is done by same-package classes holding this activity, and updateWifiState moves state changes
 * onto the main thread. onDestroy undoes what initListener set up.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.dialog.ProgressDialogs;
import com.minerix.dvrecord.view.dialog.TipDialog;
import com.xt.common.AppCommonContextUtils;
import com.xt.common.DisplayUtils;
import com.xt.common.RecyclerViewUtils;
import com.xt.common.ThreadUtils;
import com.xt.common.ThreadUtils.RepeatingTimerTask;
import com.xt.wifi.AppCommonWifiUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已废弃的连接wifi界面.
 */
@Deprecated
public class WifiListActivity extends BaseNewActivity {

    /**
     * Keys 0 to 4 map to drawables, filled in initListener; any key outside that range has no
     * entry, so get returns null.
     */
    Map<Integer, Integer> signalIcons;
    ImageView wlanSwitch;
    View deviceListHeader;
    ImageView loadingIcon;
    /**
     * Backing list handed to WifiListAdapter in initView; containsSsid checks candidates against
     * lists like this one.
     */
    List<ScanResult> scanResults = new ArrayList<>();
    WifiManager wifiManager;
    /**
     * Created in initListener and cancelled in onDestroy; the null check there covers a destroy
     * that happens before initListener has run.
     */
    public WifiConnectController connectionHelper;

    public CommonAdapter<ScanResult> adapter;

    /**
     * only use in 1 second to press back two times button to exit..
     */
    boolean exitPending = false;

    private View.OnClickListener wlanSwitchClick = new WifiToggleClickListener(this);
    MultiItemTypeAdapter.OnItemClickListener scanItemListener = new WifiItemClickListener(this);

    /**
     * Fires a WifiScanTickListener tick every 3000 ms once startScanTimer runs; onDestroy cancels
     * it.
     */
    private RepeatingTimerTask scanTimer = new RepeatingTimerTask(Integer.MAX_VALUE, 0, 3000, new WifiScanTickListener(this));

    Animation loadingAnimation;

    public TipDialog loadingDialog;

    /**
     * Receives SCAN_RESULTS_AVAILABLE_ACTION broadcasts; registered in initListener and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver scanReceiver = new WifiListReceiver(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_list;
    }

    private void startScanTimer() {
        scanTimer.start();
    }

    public void dismissLoading() {
        // Does nothing when no dialog has been created yet or when it is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // Each call creates a new dialog and replaces loadingDialog; the "connecting" string is
        // used both as the message and as the bottom tip.
        loadingDialog = ProgressDialogs.createProgressDialog(this, false, false, "",
                getString(R.string.connecting), false);
        loadingDialog.setBottomTip(getString(R.string.connecting));
        loadingDialog.setLoadingDrawable(ContextCompat.getDrawable(this, R.drawable.icon_big_load_blue));
    }

    public static void showWifiOffToast()  {
        DisplayUtils.showToastRes(R.string.wifi_is_not_turned_on);
    }

    public void openConnectionHelp() {
        Intent intent = new Intent(this, ConnectionHelpActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        AppCommonContextUtils.init();

        TextView helpText = findViewById(R.id.textViewRight);
        helpText.setText("\u8fde\u63a5\u5e2e\u52a9");
        helpText.setOnClickListener(new ConnectionHelpClickListener(this));
        wlanSwitch = findViewById(R.id.imageViewWlanSwitch);
        deviceListHeader = findViewById(R.id.layoutDeviceListHeader);
        loadingIcon = findViewById(R.id.imageViewLoading);
        RecyclerView deviceList = findViewById(R.id.recyclerV);

        wlanSwitch.setOnClickListener(wlanSwitchClick);
        RecyclerViewUtils.addDivider(deviceList, RecyclerView.VERTICAL, 0.5F, R.color.dividerColorGray);

        // The adapter receives this activity twice, once as its owner and once as its context, and
        // displays scanResults.
        adapter = new WifiListAdapter(this, this, R.layout.layout_item_wifi_scan_result, scanResults);
        adapter.setOnItemClickListener(scanItemListener);
        deviceList.setAdapter(adapter);

        // loadingDialog has to exist before initListener passes it to WifiConnectDialogAdapter.
        showLoading();
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // The loading animation is only prepared here: it restarts without end at a constant
        // speed.
        loadingAnimation.setRepeatMode(Animation.RESTART);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setInterpolator(new LinearInterpolator());
    }

    public void updateWifiState() {
        // The update is posted to the main thread, so updateWifiState may be called from any thread.
        ThreadUtils.runOnMain(new WifiStateUpdater(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The first Back sets exitPending, shows a toast and posts WifiListExitResetRunnable for
        // 1000 ms later; a Back while exitPending is true calls MyApplication.shutdownServices().
        if (exitPending) {
            MyApplication.shutdownServices();
        } else {
            exitPending = true;
            ToastUtils.showShort("\u518d\u6b21\u70b9\u51fb\u9000\u51fa");
            ThreadUtils.getMainHandler().postDelayed(new WifiListExitResetRunnable(this), 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown undoes what initListener set up; unregisterReceiver throws
        // IllegalArgumentException if the receiver was never registered.
        scanTimer.cancel();
        if (connectionHelper != null) {
            connectionHelper.cancel();
        }
        unregisterReceiver(this.scanReceiver);
    }

    @Override
    protected void initListener() {
        // Five entries, one for each signal level 0 to 4.
        signalIcons = new HashMap<>(5);
        signalIcons.put(0, R.drawable.icon_wifi_four_gray);
        signalIcons.put(1, R.drawable.icon_wifi_one_white);
        signalIcons.put(2, R.drawable.icon_wifi_two_white);
        signalIcons.put(3, R.drawable.icon_wifi_three_white);
        signalIcons.put(4, R.drawable.icon_wifi_four_white);
        // Built after initView has run showLoading, so it receives the loadingDialog created
        // there.
        connectionHelper = new WifiConnectDialogAdapter(this, 3, loadingDialog, this);

        // Registered before the scan timer starts, so results from the first scan can already be
        // received.
        registerReceiver(this.scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        wifiManager = AppCommonWifiUtils.getWifiManager();
        startScanTimer();
        // The switch shows the current Wi-Fi state. When Wi-Fi is off a toast is shown, but the scan
        // timer started above keeps running.
        wlanSwitch.setSelected(AppCommonWifiUtils.getWifiManager().isWifiEnabled());
        if (!wifiManager.isWifiEnabled()) {
            showWifiOffToast();
        }
        // Posts the first state update to the main thread once the switch and the toast are
        // handled.
        updateWifiState();
    }

    // 供同包的适配器、监听器调用
    static boolean callContainsSsid(WifiListActivity activity, List<ScanResult> scanResults, ScanResult result) {
        return activity.containsSsid(scanResults, result);
    }

    /**
     * Linear scan that compares SSIDs with TextUtils.equals, so two null SSIDs match and two
     * access points with the same name count as one; the first match returns true, and an empty
     * list returns false.
     */
    boolean containsSsid(List<ScanResult> scanResults, ScanResult result) {
        for (ScanResult scanResult : scanResults) {
            if (TextUtils.equals(scanResult.SSID, result.SSID)) {
                return true;
            }
        }
        return false;
    }
}
