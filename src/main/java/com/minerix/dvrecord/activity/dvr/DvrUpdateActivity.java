/*
 * Shows the dash cam's firmware versions and can check for an upgrade. The current version bean
 * comes in through start as an intent extra, and initBeforeContent reads it back. initListener
 * calls refreshVersion(true). If both beans are present, refreshVersion shows them. If not, it
 * asks DeviceInfoCache to load them through a VersionMapObserver that holds this activity.
 * showVersions fills the text views and, when asked, passes the version string to FirmwareManager
 * with an UpdateCheckCallback. onDestroy releases the UpgradePresenter and disposes any live
 * request.
 */
package com.minerix.dvrecord.activity.dvr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.upgrade.FirmwareManager;
import com.minerix.dvrecord.upgrade.UpgradePresenter;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.Locale;

public class DvrUpdateActivity extends BaseNewActivity {

    private TextView hardVersionText;
    private TextView softVersionText;
    VersionXmlBean currentVersion;
    /**
     * Shown in the hardware field; while this or currentVersion is null, refreshVersion loads from
     * DeviceInfoCache instead of showing.
     */
    VersionXmlBean latestVersion;
    View checkUpdateView;
    TextView checkUpdateValueText;
    UpgradePresenter updateHelper;
    private TextView testText;
    /**
     * Null means nothing is pending; disposeRequest checks for null and for an already disposed
     * request before disposing.
     */
    private Disposable requestDisposable;
    private TextView deviceText;

    /**
     * The bean is stored under the key currentVersion, which initBeforeContent reads back with
     * getSerializableExtra.
     */
    public static void start(Activity context, VersionXmlBean version) {
        Intent intent = new Intent(context, DvrUpdateActivity.class);
        intent.putExtra("currentVersion", version);
        context.startActivity(intent);
    }

    @Override
    protected void initBeforeContent() {
        super.initBeforeContent();
        Serializable version = getIntent().getSerializableExtra("currentVersion");
        // A missing extra (null) or a value of another type fails instanceof and leaves
        // currentVersion null, so nothing is shown and requestUpdateCheck returns early.
        if (version instanceof VersionXmlBean) {
            this.currentVersion = (VersionXmlBean) version;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dvr_update;
    }

    private void disposeRequest() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    private void requestUpdateCheck() {
        if (currentVersion == null) {
            return;
        }
        // The callback is given this activity; the raw version string, with any semicolon part, is
        // what gets checked.
        FirmwareManager.getInstance().checkUpgradeNeededAsync(currentVersion.getVersion(), new UpdateCheckCallback(this));
    }

    @Override
    protected void initListener() {
        refreshVersion(true);
        // Wraps the app's version code in parentheses, so version code 42 is shown as "(42)".
        String testVersion = String.format(Locale.getDefault(), "%s%d%s", "(", com.blankj.utilcode.util.AppUtils.getAppVersionCode(), ")");
        testText.setText(testVersion);
    }

    void showVersions(boolean checkUpdate) {
        if (currentVersion != null) {
            String version = currentVersion.getVersion();
            // A plain version has every V or v removed and one uppercase V put in front, so
            // "v1.2.3" shows as "V1.2.3".
            if (version != null && !version.contains(";")) {
                version = version.replaceAll("(?i)V", "");
                softVersionText.setText("V" + version);
            }else if(version != null ){
                // 格式：设备类型;软件版本
                String[] values = version.split(";", -1);
                // With a semicolon, the text before the first one is the device and the text after
                // it is the version: "X5;v2.0" shows device X5 and V2.0. The -1 limit keeps
                // trailing empty parts, so "X5;" still yields values[1] as "".
                deviceText.setText("设备：" + values[0]);
                version = values[1].replaceAll("(?i)V", "");
                softVersionText.setText("V" + version);
            }

            // The test uses the unmodified string, so an empty version shows nothing useful and
            // skips the upgrade check.
            if (checkUpdate && !TextUtils.isEmpty(currentVersion.getVersion())) {
                requestUpdateCheck();
            }
        }

        if (latestVersion != null) {
            String hardVersion = latestVersion.getVersion();
            if (hardVersion != null) {
                // Same V stripping as the software version: "v3.1" shows as "V3.1".
                hardVersion = hardVersion.replaceAll("(?i)V", "");
            }
            if (hardVersion != null) {
                hardVersionText.setText("V" + hardVersion);
            }
        }
    }

    @Override
    protected void initView() {
        updateHelper = new UpgradePresenter(this);
        TopBarHelper.setupTopBar(this,getString(R.string.driving_recorder_upgrade));
        hardVersionText = findViewById(R.id.textViewHardVersionCode);
        softVersionText = findViewById(R.id.textViewSoftVersionCode);
        checkUpdateView = findViewById(R.id.textViewCheckUpdate);
        checkUpdateValueText = findViewById(R.id.textViewCheckUpdateValue);
        testText = findViewById(R.id.textViewTest);
        deviceText = findViewById(R.id.tvDenType);
        checkUpdateView.setOnClickListener(clickListener);
        findViewById(R.id.imageViewMore).setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updateHelper.release();
        disposeRequest();
    }

    void refreshVersion(boolean requestCheck) {
        // Only when both beans are present does it skip loading. Otherwise any earlier request is
        // disposed before a new load starts, and the observer gets requestCheck so the check can
        // run after the load.
        if (currentVersion == null || latestVersion == null) {
            disposeRequest();
            DeviceInfoCache.getInstance().loadVersions(new VersionMapObserver(this, requestCheck), true, false, true);
        } else {
            showVersions(requestCheck);
        }
    }

    /**
     * As a field initializer, this listener exists before initView attaches it to the check-update
     * view and the more icon.
     */
    View.OnClickListener clickListener = new DvrUpdateClickListener(this);
}
