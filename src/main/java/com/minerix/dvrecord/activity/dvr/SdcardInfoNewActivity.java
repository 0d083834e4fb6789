/*
 * Memory card screen. At startup, DeviceInfoCache loads the general values and SdcardUsageObserver
 * receives them; updateStorageUsage records whether a card is present and writes sizes in
 * gigabytes. The format button opens a confirmation dialog whose text depends on hasCard, with
 * FormatConfirmListener as its listener. formatSdcard shows a progress dialog and starts the
 * device format. The usage and format disposables are both disposed in onDestroy.
 */
package com.minerix.dvrecord.activity.dvr;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.dialog.ProgressDialogs;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.view.SdcardView;
import com.minerix.dvrecord.view.dialog.BaseDialog;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SdcardInfoNewActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Set by updateStorageUsage. It stays false until a reading arrives, so a dialog opened before
     * then says that no card was detected.
     */
    boolean hasCard = false;
    SdcardView sdcardView;
    TextView totalText;
    TextView totalUnitText;
    TextView surplusPercentText;
    TextView surplusUnitText;
    TextView surplusValueText;
    View contentPanel;
    BaseDialog dialog;
    Disposable usageDisposable;
    Disposable formatDisposable;

    /**
     * A null bean or status "-22" means no card and shows 0.00 GB. Otherwise the value is parsed
     * as a byte count, and a non-numeric value makes Long.parseLong throw. For example,
     * 32212254720 bytes gives 30.00, so the views show "30.00" and "GB" and the method returns
     * 30.0.
     */
    final float updateStorageUsage(GeneralXmlValueBean xmlValue, TextView sizeView,
                                   TextView unitView) {
        long bytes = 0;
        if (xmlValue == null || "-22".equals(xmlValue.getStatus())) {
            hasCard = false;
        } else {
            bytes = Long.parseLong(xmlValue.getValue());
            hasCard = true;
        }
        KeyValueItem<Float, String> display = toGigabytes(bytes);
        setAutoSizedText(sizeView, formatDecimal(display.getKey(), 2));
        unitView.setText(display.getValue());
        return display.getKey();
    }

    private void setAutoSizedText(TextView target, String text) {
        // Auto-sizing is set to 12 to 21 dip in steps of 1.
        target.setText(text);
        if (target.getText().length() > 6) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(target, 12, 21, 1,
                                             TypedValue.COMPLEX_UNIT_DIP);
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(target, 12, 21, 1,
                                             TypedValue.COMPLEX_UNIT_DIP);
        }
    }

    final void dismissDialog() {
        runOnUiThread(new DismissSdcardDialogTask(this));
    }

    private void showFormatDialog() {
        // hasCard only picks the message text; both cases use the same FormatConfirmListener.
        dialog = MessageDialog.create(
                this,
                hasCard ? getString(R.string.Do_you_want_to_format_the_memory_card) : getString(
                        R.string.No_memory_card_detected), new FormatConfirmListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                showFormatDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeUsage();
        disposeFormat();
    }

    private void disposeUsage() {
        if (usageDisposable != null && !usageDisposable.isDisposed()) {
            usageDisposable.dispose();
        }
    }

    final void disposeFormat() {
        if (formatDisposable != null && !formatDisposable.isDisposed()) {
            formatDisposable.dispose();
        }
    }

    final void formatSdcard() {
        // Without a connection only a toast is shown and no dialog opens.
        if (!DataService.isConnected()) {
            ToastUtils.showShort(R.string.WiFi_is_not_connected);
            return;
        }
        // A new format starts only when formatDisposable is null or already disposed, so taps
        // during a running format do nothing.
        if (formatDisposable == null || formatDisposable.isDisposed()) {
            dialog = ProgressDialogs.createProgressDialog(this, false, false, "",
                                                          "格式化中", true);
            // SdcardDialogDismissListener runs whenever this progress dialog closes.
            dialog.setOnDismissListener(new SdcardDialogDismissListener(this));
            DataService.formatSdCard(new FormatResultObserver(this));
        }
    }

    @Override
    protected void initListener() {
        DeviceInfoCache.getInstance().loadGeneralValues(new SdcardUsageObserver(this), false);
    }

    @Override
    protected void initView() {
        TopBarHelper.setupTopBar(this, getString(R.string.str_dev_manger_setting3));
        contentPanel = findViewById(R.id.contentPanel);
        totalText = findViewById(R.id.tvTotal);
        totalUnitText = findViewById(R.id.tvUnit1);
        surplusPercentText = findViewById(R.id.tvSurplusPercent);
        surplusUnitText = findViewById(R.id.tvUnit2);
        surplusValueText = findViewById(R.id.tvSurplusValue);
        sdcardView = findViewById(R.id.sdcardView);
        contentPanel.setEnabled(false);
        findViewById(R.id.btn).setOnClickListener(this);
        // Shows a surplus of "0" until the usage reading arrives.
        surplusPercentText.setText(String.format(getString(R.string.sdcard_surplus), "0"));
    }

    /**
     * Divides by 2^30 in BigDecimal to two decimals with HALF_UP before converting to float, so
     * 1610612736 bytes gives 1.50. The unit is always GB, however small the card.
     */
    private KeyValueItem<Float, String> toGigabytes(long capacityBytes) {
        BigDecimal capacity = new BigDecimal(capacityBytes);
        return new KeyValueItem<>(
                capacity.divide(new BigDecimal(1L << 30), 2, RoundingMode.HALF_UP)
                        .floatValue(), "GB");
    }

    //截取到 digit 位小数，不足时补 0
    public static String formatDecimal(float value, int digit) {
        // Works on Float's own string form and truncates instead of rounding. For example, 1.239f
        // gives "1.23", and 5.0f ("5.0") is padded to "5.00".
        String valueStr = "" + value;
        StringBuilder builder = new StringBuilder();
        builder.append(valueStr);
        if (builder.lastIndexOf(".") == -1) {
            builder.append(".");
        } else {
            int diff = builder.length() - builder.lastIndexOf(".") - 1;
            if (diff > digit) {
                return builder.substring(0, builder.lastIndexOf(".") + 1 + digit);
            } else {
                digit = digit - diff;
            }
        }
        for (int i = 0; i < digit; i++) {
            builder.append(String.valueOf(0));
        }
        return builder.toString();
    }

    void showMessage(String message) {
        // Goes through runOnUiThread, so observers can call it from a background thread.
        runOnUiThread(new ToastTask(this, message));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sdcard_info_new;
    }

}
