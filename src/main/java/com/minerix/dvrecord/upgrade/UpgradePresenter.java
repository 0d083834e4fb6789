/*
 * Activity-bound controller for the firmware upgrade UI. It checks for a new version, shows the
 * new-version, Wi-Fi reset and progress dialogs, and starts or cancels the upgrade through the
 * FirmwareManager singleton. Every dialog it shows is added to a set so that release can dismiss
 * them all and cancel a running upgrade. Listener and callback objects receive this presenter and
 * reach back into it through package-level static bridges such as callCheckUpgradeNeeded and
 * callShowNewVersionDialog.
 */
package com.minerix.dvrecord.upgrade;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.dialog.ProgressDialogs;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.view.dialog.BaseDialog;
import com.minerix.dvrecord.view.dialog.TipDialog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

public class UpgradePresenter {
    private FirmwareManager firmwareManager = FirmwareManager.getInstance();
    /**
     * Held weakly so the presenter does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    WeakReference<AppCompatActivity> activityRef;
    /**
     * Every shown dialog is recorded here so dismissDialogs can close it later.
     */
    HashSet<BaseDialog> dialogs = new HashSet<>();
    /**
     * Guards startVersionCheck against starting a second version check while one is pending.
     */
    boolean checkingVersion = false;
    /**
     * Bound to the looper of the thread that constructs the presenter.
     */
    Handler handler = new Handler();

    public UpgradePresenter(AppCompatActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        // Uses the activity as lifecycle owner, so the observer stops receiving updates once the
        // activity is destroyed.
        new VersionCheckResetLiveData(this).observe(activity, new LiveDataObserver(this));
    }

    static void callCheckUpgradeNeeded(UpgradePresenter presenter, String version) {
        presenter.checkUpgradeNeeded(version);
    }

    private void cancelRunningUpgrade() {
        // Cancels only while an upgrade is running; CancelCallback receives the outcome.
        if (firmwareManager != null && firmwareManager.isUpgrading()) {
            firmwareManager.cancelUpgrade(new CancelCallback(this));
        }
    }

    private void dismissDialogs() {
        try {
            if (dialogs.size() > 0) {
                // The update clause removes each entry through the iterator after it is dismissed,
                // which empties the set as it goes without a concurrent modification error.
                for (Iterator<BaseDialog> iterator = dialogs.iterator(); iterator.hasNext(); iterator.remove()) {
                    BaseDialog dialog = iterator.next();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final io.reactivex.disposables.Disposable clearConnectionListenerAsync() {
        // Runs ConnectionListenerClearer on a new thread. The returned Disposable lets the caller
        // stop it.
        return io.reactivex.Observable.create(new ConnectionListenerClearer(this)).subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler()).subscribe(new IgnoreBooleanConsumer(this), new ErrorConsumer(this));
    }

    /**
     * Offers only the OK button, which is wired to ReconnectClickListener.
     */
    final void showWifiResetDialog() {
        MessageDialog dialog = new MessageDialog(activityRef.get());
        dialog.show();
        dialogs.add(dialog);
        // Hides the cancel button so the user can only confirm.
        dialog.cancelView.setVisibility(View.GONE);
        dialog.titleView.setText(R.string.driving_recorder_upgrade);
        dialog.messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Adds 15 pixels of extra line spacing and keeps the multiplier at 1.
        dialog.messageView.setLineSpacing(15, 1);
        // Converts 3 dp to pixels for the left and right padding, keeping the existing top and
        // bottom padding.
        int pad = ConvertUtils.dp2px(3);
        dialog.messageView.setPadding(pad, dialog.messageView.getPaddingTop(), pad, dialog.messageView.getPaddingBottom());
        dialog.messageView.setText(R.string.WIFI_password_will_be_reset_to_12345678_after_upgrading);
        dialog.okView.setOnClickListener(new ReconnectClickListener(this, dialog));
    }

    static void callShowNewVersionDialog(UpgradePresenter presenter, VersionXmlBean versionBean) {
        presenter.showNewVersionDialog(versionBean);
    }

    /**
     * A repeated call during a check does nothing. A non-positive count clears the flag and
     * skips the check.
     */
    public void startVersionCheck(int retriesLeft) {
        if (checkingVersion) {
            return;
        }
        if (retriesLeft <= 0) {
            checkingVersion = false;
            return;
        }
        // Set before the request starts, so any further call returns early until the flag is
        // cleared.
        checkingVersion = true;
        // VersionCallback receives the remaining retry count along with this presenter.
        checkNewVersion(new VersionCallback(this, retriesLeft));
    }

    private void checkUpgradeNeeded(String version) {
        firmwareManager.checkUpgradeNeededAsync(version, new UpgradeCheckCallback(this));
    }

    /**
     * 对话框和更新
     */
    private void showNewVersionDialog(VersionXmlBean versionBean) {
        MessageDialog dialog = new MessageDialog(activityRef.get());
        // Neither Back nor an outside tap can close this dialog, so it stays until one of its
        // buttons acts.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialogs.add(dialog);
        dialog.cancelView.setVisibility(View.GONE);
        dialog.titleView.setText(R.string.driving_recorder_upgrade);
        // Builds the message from the app's localized string with "!" appended.
        dialog.messageView.setText(Utils.getApp().getString(R.string.discover_new_version) + "!");
        dialog.okView.setOnClickListener(new ConfirmClickListener(this, dialog));
        dialog.cancelView.setOnClickListener(new CancelClickListener(this, dialog));
    }

    /**
     * 获取版本信息
     *
     * @param listener 回调
     */
    public void checkNewVersion(ResultCallback<VersionXmlBean> listener) {
        // Uses the activity from the weak reference, which may be null once the activity has been
        // collected.
        firmwareManager.fetchVersion(activityRef.get(), listener);
    }

    public void startUpgrade(boolean notify) {
        // A second start while an upgrade is running only shows a toast.
        if (firmwareManager.isUpgrading()) {
            ToastUtils.showShort(R.string.Already_being_upgraded);
            return;
        }
        TipDialog progressDialog = ProgressDialogs.createProgressDialog(activityRef.get(), true, true, "", Utils.getApp().getString(R.string.Upgrading_firmware_Please_do_not_close_APP_and_device), false);
        progressDialog.setBottomTip(Utils.getApp().getString(R.string.Upgrading_firmware_Please_do_not_close_APP_and_device));
        progressDialog.setLoadingDrawable(androidx.core.content.ContextCompat.getDrawable(activityRef.get(), R.drawable.icon_big_load_blue));
        // DismissListener is notified whenever this dialog closes, including when release
        // dismisses it.
        progressDialog.setOnDismissListener(new DismissListener(this));
        progressDialog.setCanceledOnTouchOutside(false);
        // Together with the setting above, the user cannot close the dialog; only code can dismiss
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Tracked so release can close it if the activity goes away mid-upgrade.
        dialogs.add(progressDialog);
        //开始升级，结果回调到进度对话框
        firmwareManager.startUpgrade(activityRef.get(), new UpgradeResultCallback(this, progressDialog), notify);
    }

    public void release() {
        // Cancels a running upgrade first, then dismisses and forgets every tracked dialog.
        cancelRunningUpgrade();
        dismissDialogs();
    }
}
