/*
 * Base class for a dialog-backed Wi-Fi connection attempt. A repeating timer runs up to totalCount
 * times, and WifiConnectCallback handles each of its ticks. Subclasses supply onConnected and
 * onWifiFound. Cancelling or dismissing the dialog stops the timer through cancel. The ticks read
 * scanResult and ssid, so both must be set before the timer starts.
 */
package com.minerix.dvrecord.activity.dvr;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.minerix.dvrecord.view.dialog.BaseDialog;
import com.xt.common.ThreadUtils;
import com.xt.wifi.AppCommonWifiUtils;

public abstract class WifiConnectController {
    Activity activity;
    private BaseDialog dialog;
    final WifiManager wifiManager;
    ScanResult scanResult;
    String ssid;
    /**
     * Built by the field initializer before the constructor body runs; the constructor then sets
     * its repeat count from totalCount.
     */
    ThreadUtils.RepeatingTimerTask timeoutTimer = new ThreadUtils.RepeatingTimerTask(0, 0L, 6000L, new WifiConnectCallback(this));
    DialogInterface.OnCancelListener cancelListener = new WifiDialogCancelListener(this);
    private boolean cancelled = false;


    protected abstract void onConnected();

    public abstract void onWifiFound(ScanResult scanResult);

    /**
     * A null dialog throws in this constructor, because setOnDismissListener is called on it.
     */
    public WifiConnectController(int totalCount, BaseDialog dialog, Activity activity) {
        this.activity = activity;
        timeoutTimer.setRepeatCount(totalCount);
        wifiManager = AppCommonWifiUtils.getWifiManager();
        this.dialog = dialog;
        // Every dismissal, including ones from onFinish or the Wi-Fi-off path, also cancels the
        // timer.
        this.dialog.setOnDismissListener(new WifiConnectDismissListener(this));
    }

    public void cancel() {
        timeoutTimer.cancel();
    }

    public void dismissDialog() {
        // Checking isShowing lets ticks call dismissDialog and showDialog repeatedly without harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
