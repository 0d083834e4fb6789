/*
 * Runs the app's startup sequence. Once the requested permissions are granted, a task started
 * through ThreadUtils.execute checks the network; the launch flow then polls the server time with
 * up to six retries, loads app base info and checks for an update. With no update it waits 1500 ms
 * and goes to login or the DVR connect screen, depending on whether a power key is stored. Denied
 * permissions lead to tip dialogs shown one at a time and then to app exit, and server failures
 * end in a non-cancelable error dialog.
 */
package com.minerix.dvrecord.activity.welcome;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.minerix.dvrecord.activity.login.LoginActivity;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.base.api.DvRecordApi;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.login.LoginHelper;
import com.minerix.dvrecord.UpdateUtils;
import com.xt.common.AppCommonContextUtils;
import com.xt.common.AppLabelUtils;
import com.xt.common.PermissionUtils;
import com.xt.common.ThreadUtils;
import com.xt.common.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * WelcomeActivity: 欢迎页界面
 */
public class WelcomeActivity extends BaseNewActivity {
    /**
     * Requested once from initListener with request code 0; their results arrive in
     * onRequestPermissionsResult.
     */
    private String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Set in initView and shared with the update dialog and the download runnables, which read it
     * on the main thread and check it for null.
     */
    NumberProgressBar progressBar;

    /**
     * Created in initListener before the startup check can run, because StartupCheckTask,
     * DelayedStartRunnable and the update error adapter all call into it.
     */
    LaunchFlow launchFlow;

    @Override
    protected
    int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Drives the server time polling with its retry counter, the app base info loading and the
     * login check, while subclasses decide what each outcome does. As an inner class, each
     * instance needs an enclosing WelcomeActivity.
     */
    public abstract class LaunchFlow {
        /**
         * Counts server time responses since the last restartRequest; RetryObserver increments it
         * and gives up once it exceeds 6.
         */
        int retryCount = 0;
        /**
         * Used as the lifecycle owner when observing requests, which ties every observer to this
         * activity's lifecycle.
         */
        private AppCompatActivity activity;


        public LaunchFlow(AppCompatActivity activity) {
            this.activity = activity;
        }

        final void requestServerCheck() {
            // Each call observes a fresh request with a new RetryObserver, and that observer calls
            // back here on failure until the limit is reached.
            DvRecordApi.getServerTime().observe(activity, new RetryObserver(this));
        }

        final void requestAppBaseInfo() {
            DvRecordApi.getAppBaseInfo().observe(activity, new AppInfoObserver(this));
        }

        final void checkLoginAndEnter() {
            // A null or empty power key from the stored login info counts as not logged in,
            // because TextUtils.isEmpty treats both alike.
            if (TextUtils.isEmpty(AppPrefs.getLoginInfo().getPowerkey())) {
                onNotLoggedIn();
            } else {
                goToConnectDvr();
            }
        }

        protected abstract
        void onAppInfoLoaded();

        protected abstract
        void onAppInfoFailed();

        protected abstract
        void onNotLoggedIn();

        /**
         * 已经达到最大重试次数仍然失败的时候调用
         */
        public abstract
        void onRetriesExhausted();

        /**
         * Resets the counter before polling again, so every restart gets a full seven attempts.
         */
        public
        void restartRequest() {
            retryCount = 0;
            requestServerCheck();
        }

        /**
         * Used when the update download fails: the error is not inspected, and the flow continues
         * exactly as checkLoginAndEnter would.
         */
        final void handleError(Throwable throwable) {
            if (TextUtils.isEmpty(AppPrefs.getLoginInfo().getPowerkey())) {
                onNotLoggedIn();
            } else {
                goToConnectDvr();
            }
        }
    }

    @Override
    protected
    void initView() {
        progressBar = findViewById(R.id.number_progress_bar);
    }

    /**
     * Hands StartupCheckTask to ThreadUtils.execute instead of running the network check on the
     * calling thread.
     */
    private
    void startStartupCheck() {
        ThreadUtils.execute(new StartupCheckTask(this));
    }

    /**
     * Reached after app base info loads. With a new version, the update dialog takes over and the
     * download callbacks decide what follows; otherwise the login check runs after a 1500 ms delay
     * on the main handler.
     */
    final void checkUpdateAndStart() {
        if (UpdateUtils.hasNewVersion()) {
            TextView statusView = findViewById(R.id.update_progress_tv);
            UpdateUtils.showUpdateDialog(progressBar, statusView, new UpdateClickListener(this, statusView));
        } else {
            ThreadUtils.getMainHandler().postDelayed(new DelayedStartRunnable(this), 1500);
        }
    }

    final void goToLogin() {
        // Callbacks can arrive late, so the navigation is skipped when isActivityAlive returns
        // false.
        if (AppCommonContextUtils.isActivityAlive(this)) {
            LoginActivity.start(this);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Posts to the main handler, so the dialog can be requested from StartupCheckTask as well as
     * from observers and flow callbacks.
     */
    final void showServerErrorDialog() {
        ThreadUtils.getMainHandler().post(new ServerErrorRunnable(this));
    }

    public
    void goToConnectDvr() {
        if (AppCommonContextUtils.isActivityAlive(this)) {
            ConnectDvrActivity.launchIfNotRunning(this);
            finish();
        }
        // Issued whether or not the alive check passed; its result goes to EmptyResultObserver,
        // which ignores it.
        LoginHelper.requestUserData(false).observe(this, new EmptyResultObserver(this));
    }

    @Override
    public
    void onBackPressed() {
        // super is not called, so a back press does not take the default path; it shuts the app
        // services down instead.
        MyApplication.shutdownServices();
    }

    static
    void showNoNetworkToast() {
        ToastUtils.showShort(R.string.no_network_is_currently_available);
    }

    @Override
    protected
    void onDestroy() {
        super.onDestroy();
        // Cancels any update download on destroy, since the download callbacks refer to this
        // activity and its views.
        UpdateUtils.cancelDownload();
    }

    @Override
    public
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.allGranted(grantResults)) {
            startStartupCheck();
        } else {
            List<String> tips = new ArrayList<>();
            // If the two arrays differ in length, no tips are built, and showPermissionTips then
            // gets an empty list and exits the app.
            if (permissions.length == grantResults.length) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // Coarse and fine location map to the same text, so the contains check
                        // keeps a single tip when both are denied; the other tips are added
                        // without that check.
                        if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_COARSE_LOCATION)
                                || TextUtils.equals(permissions[i], Manifest.permission.ACCESS_FINE_LOCATION)) {
                            String tip = getString(R.string.please_allow) + AppLabelUtils.getAppName() + getString(R.string.get_the_device_position_info);
                            if (!tips.contains(tip)) tips.add(tip);
                        }

                        if (TextUtils.equals(permissions[i], Manifest.permission.READ_PHONE_STATE))
                            tips.add(getString(R.string.please_allow) + AppLabelUtils.getAppName() + getString(R.string.get_mobile_phone_info));

                        if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            tips.add(getString(R.string.please_allow) + AppLabelUtils.getAppName() + getString(R.string.read_write_mobile_phone_storage));

                        if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA))
                            tips.add(getString(R.string.please_allow) + AppLabelUtils.getAppName() + getString(R.string.take_a_photo_or_record_a_video));
                    }
                }
            }
            // Example: if READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are both denied, two tips
            // are shown one after another and the app exits after the second OK.
            showPermissionTips(tips);
        }
    }

    @Override
    protected
    void initBeforeContent() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // bindProcessToNetwork exists from API 23 and setProcessDefaultNetwork from API 21.
        // Passing null clears any network the process was bound to, so connections use the system
        // default network again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.bindProcessToNetwork(null);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(null);
            }
        }
    }

    @Override
    protected
    void initListener() {
        WindowUtils.setup(this);
        // The flow must exist before startStartupCheck, because StartupCheckTask reaches it
        // through activity.launchFlow.
        launchFlow = new DefaultLaunchFlow(this);
        // The startup check starts here only when requestPermissions returns true; otherwise it
        // waits for onRequestPermissionsResult to report every permission granted.
        if (PermissionUtils.requestPermissions(this, permissions, 0)) {
            startStartupCheck();
        }
    }

    /**
     * Shows the first remaining tip in a dialog with only OK. TipClickListener removes that tip
     * from the same list and calls back here, so the list shrinks by one per click until it is
     * empty and the app exits.
     */
    void showPermissionTips(final List<String> tips) {
        if (!tips.isEmpty()) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.show();
            dialog.titleView.setText(R.string.TipTitle);
            dialog.cancelView.setVisibility(View.GONE);
            dialog.messageView.setText(tips.get(0));
            dialog.okView.setOnClickListener(new TipClickListener(this, tips));
        } else {
            MyApplication.exitApp();
        }
    }
}
