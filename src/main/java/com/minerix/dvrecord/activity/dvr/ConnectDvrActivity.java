/*
 * This is the start screen; it waits for the phone to reach the recorder and then moves to the
 * live view. initView resets shared app state, cancels the application timer and wires the connect
 * button. It also builds the loading and firmware-progress dialogs, and checks the server for
 * newer firmware when the network is up and no device is connected. onResume clears mHandler and
 * posts connectCheckTask on that worker handler. onPause, onStop and onDestroy clear it again, so
 * no queued poll survives a hidden screen. The connecting flag is shared with ConnectCheckTask and
 * ConnectRetryTask so that only one connect attempt is pending at a time.
 */
package com.minerix.dvrecord.activity.dvr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.dialog.ProgressDialogs;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.dialog2.ProgressDialog;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.upgrade.FirmwareManager;
import com.minerix.dvrecord.view.dialog.TipDialog;
import com.xt.common.AppCommonContextUtils;
import com.xt.common.NetworkUtils;
import com.xt.common.ThreadUtils;

public class ConnectDvrActivity extends BaseNewActivity {
    View connectButton;
    public TipDialog loadingDialog;
    ProgressDialog firmwareDialog;
    ConnectivityManager connectivityManager;
    boolean exitPending=false;
    /**
     * This worker handler carries the connect polling off the main thread. Every lifecycle
     * callback below empties it.
     */
    Handler mHandler=ThreadUtils.createWorkerHandler();
    boolean initialized=false;
    /**
     * Set by ConnectCheckTask when an attempt starts, and read there to skip overlapping attempts.
     */
    boolean connecting=false;
    Handler delayHandler=new Handler();
    View.OnClickListener connectClickListener=new ConnectDvrSettingsClickListener(this);
    Runnable connectCheckTask=new ConnectPollRunnable(this);

    /**
     * The dialog is left with only its OK button. A back press or an outside tap can also cancel
     * it.
     */
    final void showFirmwareDownloadDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setCancelable(true);
        messageDialog.setCanceledOnTouchOutside(true);
        messageDialog.show();
        messageDialog.cancelView.setVisibility(View.GONE);
        messageDialog.titleView.setText(R.string.firmware_download);
        messageDialog.messageView.setText(R.string.downloaded_the_latest_firmware);
        messageDialog.okView.setOnClickListener(new DismissDialogClickListener(this, messageDialog));
    }

    /**
     * Both the show and hide helpers check isShowing first, so repeated calls do nothing extra.
     */
    public void hideLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing())
            this.loadingDialog.dismiss();
    }

    public void createLoadingDialog() {
        // The dialog is built once in initView and then reused by showLoading and hideLoading.
        this.loadingDialog = ProgressDialogs.createProgressDialog(this, false, false, "", "连接中", false);
        this.loadingDialog.setBottomTip(getString(R.string.loading));
        this.loadingDialog.setLoadingDrawable(ContextCompat.getDrawable(this, R.drawable.icon_big_load_blue));
    }

    public void startConnectCheck() {
        // The check is posted to DataService's handler, so it runs on that thread whatever thread
        // calls this method.
        DataService.getHandler().post(new ConnectCheckTask(this));
    }

    public void showLoading() {
        if (this.loadingDialog != null && !this.loadingDialog.isShowing())
            this.loadingDialog.show();
    }

    // A second back press within one second exits the app
    @Override
    public void onBackPressed() {
        if (this.exitPending) {
            MyApplication.shutdownServices();
            return;
        }
        this.exitPending = true;
        ToastUtils.showShort(R.string.click_again_to_exit_the_app);
        ThreadUtils.getMainHandler().postDelayed(new ConnectExitResetRunnable(this), 1000L);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, not just connectCheckTask.
        this.mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        this.initialized = false;
    }

    @Override
    protected void onPause() {
        this.mHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before posting keeps exactly one poll queued when onResume runs again without a
        // pause in between.
        this.mHandler.removeCallbacksAndMessages(null);
        this.mHandler.post(this.connectCheckTask);
    }

    @Override
    protected void onStop() {
        this.mHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    protected void initListener() {
        // Fetched only on API 21 and above, so the field stays null on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The screen starts from a disconnected state. ConnectCheckTask moves on to the live view
        // only once DataService reports connected again.
        DataService.setConnected(false);
    }

    @Override
    protected void initView() {
        AppCommonContextUtils.reset();
        MyApplication.getInstance().cancelTimer();
        // The top bar's back arrow is hidden, so the system back key, with its double-press exit,
        // is the way out of this screen.
        TopBarHelper.setupTopBar(this, getString(R.string.connect_device)).getIvBack().setVisibility(View.GONE);
        this.connectButton = findViewById(R.id.btnConnect);
        this.connectButton.setOnClickListener(this.connectClickListener);
        ((TextView)findViewById(R.id.tvAppVer)).setText("App Version V" + AppUtils.getAppVersionName());
        this.initialized = true;
        createLoadingDialog();
        this.firmwareDialog = ProgressDialog.create(this, getString(R.string.downloading_the_latest_firmware), false);
        this.firmwareDialog.setCancelable(false);
        this.firmwareDialog.setCanceledOnTouchOutside(false);
        // A max of 100 makes the firmware progress a percentage from 0 to 100.
        this.firmwareDialog.progressBar.setMax(100);
        if (NetworkUtils.isNetworkAvailable() && !DataService.isConnected())
            FirmwareManager.getInstance().checkServerVersion(new ConnectProgressListener(this));
    }

    public static void launchIfNotRunning(Activity activity) {
        // No new instance is started when this screen is already the top activity, which avoids
        // stacking duplicates.
        if (!(AppCommonContextUtils.getTopActivity() instanceof ConnectDvrActivity)) {
            Intent intent = new Intent(activity, ConnectDvrActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_dvr;
    }
}
