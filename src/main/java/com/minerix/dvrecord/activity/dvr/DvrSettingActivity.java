/*
 * Concrete settings screen. A tapped entry is routed by its localized title to the disconnect
 * prompt, the about screen, factory reset, SD card info or the Wi-Fi password dialog. Other
 * entries that have a function id either toggle as a switch or open a value picker. Both paths end
 * in applySetting, which sends the function id and the chosen value key through DataService and
 * lets SettingResponseCallback handle the reply. refreshDeviceState reloads the current values
 * from DeviceInfoCache, and a successful factory reset triggers it again.
 */
package com.minerix.dvrecord.activity.dvr;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.DvrSettingBean;
import com.minerix.dvrecord.bean.DvrSettingSuppotValueBean;
import com.minerix.dvrecord.dialog.DialogUtils;
import com.minerix.dvrecord.dialog.SelectableListAdapter.Titled;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.interfaces.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DvrSettingActivity extends DvrSettingViewActivity {
    /**
     * Only the latest request is held, because each applySetting overwrites it. onDestroy can
     * therefore dispose only the most recent one.
     */
    private Disposable settingSubscription;

    /**
     * This code is matched in onActivityResult to pick out the factory-reset screen's result.
     */
    private final int requestCode = 343;

    private void showValuesDialog(final DvrSettingBean bean) {
        // The dialog marks the current entry. SettingValueCallback forwards the picked value to
        // applySetting together with this bean.
        showPickerDialog(bean.getTitle(getApplicationContext()), bean.getSupportValues(), bean.getCurrentSupportEntry(), new SettingValueCallback(this, bean));
    }

    private void applySwitchSetting(final DvrSettingBean bean) {
        // A switch sends the value from getSwitchReverse directly, with no picker shown.
        applySetting(bean, bean.getSwitchReverse());
    }

    private void showWifiPasswordDialog(DvrSettingBean bean) {
        new WifiPasswordDialog(this, this, true, bean).show();
    }

    @Override
    protected void initBeforeContent() {
        super.initBeforeContent();
    }

    @Override
    protected void refreshDeviceState() {
        DeviceInfoCache.getInstance().loadCommands(new DvrSettingValueCallback(this));
        // The list is redrawn at once with what it already holds. Values loaded from the device
        // arrive later through DvrSettingValueCallback.
        notifyListChanged();
    }

    // Reloads the settings after a successful factory reset
    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        // A cancelled reset leaves the list untouched.
        if (request == this.requestCode && resultCode == RESULT_OK)
            refreshDeviceState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.settingSubscription != null && !this.settingSubscription.isDisposed())
            this.settingSubscription.dispose();
    }

    private void showDisconnectConfirm(DvrSettingBean bean) {
        final MessageDialog messageDialog = MessageDialog.create(this, getString(R.string.are_you_sure_you_want_to_disconnect_the_device), null);
        messageDialog.okView.setOnClickListener(new WifiResetConfirmListener(this, messageDialog));
    }

    @Override
    protected void onSettingClicked(DvrSettingBean bean) {
        // Routing compares localized titles, so each special entry must resolve to exactly one of
        // these strings. These title checks run before the switch and picker fallbacks.
        String title = bean.getTitle(getApplicationContext());
        if (getString(R.string.str_dev_manger_setting6).equals(title)) {
            showDisconnectConfirm(bean);
            return;
        }
        if (getString(R.string.str_dev_manger_setting5).equals(title)) {
            startActivity(new Intent(this, AboutDvrActivity.class));
            return;
        }
        if (getString(R.string.str_dev_manger_setting4).equals(title)) {
            startActivityForResult(new Intent(this, FactoryResetActivity.class), this.requestCode);
            return;
        }
        if (getString(R.string.str_dev_manger_setting3).equals(title)) {
            startActivity(new Intent(this, SdcardInfoNewActivity.class));
            return;
        }
        if (getString(R.string.str_dev_manger_setting2).equals(title)) {
            showWifiPasswordDialog(bean);
            return;
        }
        // A switch needs a function id. An entry that matches no title and has no function id does
        // nothing when tapped.
        if (bean.isShowSwitch() && !TextUtils.isEmpty(bean.getFunId())) {
            applySwitchSetting(bean);
            return;
        }
        if (!TextUtils.isEmpty(bean.getFunId()))
            showValuesDialog(bean);
    }

    void applySetting(final DvrSettingBean bean, final DvrSettingSuppotValueBean value) {
        this.settingSubscription = DataService.requestWithParam(bean.getFunId(), value.getKey(), new SettingResponseCallback(this, bean, value));
    }

    /**
     * This generic wrapper passes any Titled list, its current selection and a result callback to
     * DialogUtils.showListDialog and returns the dialog it creates.
     */
    private <T extends Titled> Dialog showPickerDialog(String title, List<T> items, T selected, ResultCallback<T> callback) {
        return DialogUtils.showListDialog(this, title, items, selected, callback);
    }
}
