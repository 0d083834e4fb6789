/*
 * Shows the app's version label, a row that checks for updates, and agreement and policy links
 * drawn in the activity background color with white text. Taps are handled by
 * AppUpdateClickListener. That listener reads the package-visible fields checkUpdateView,
 * checkUpdateValue, topBar, clickCount and dialog, so initView must assign them before any click
 * arrives. onDestroy dismisses whichever dialog the listener stored last, then calls
 * UpdateUtils.cancelDownload.
 */
package com.minerix.dvrecord.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;
import com.valratix.lib.minerix.view.PolicyView;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.UpdateUtils;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.base.net.UrlConfig;
import com.minerix.dvrecord.common.topbar.view.MyTopBar;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.xt.common.AppLabelUtils;

public class AppUpdateActivity extends BaseNewActivity {

    private TextView versionCodeText;
    View checkUpdateView;
    TextView checkUpdateValue;
    MyTopBar topBar;

    /**
     * Holds the most recent environment-switch dialog built by AppUpdateClickListener, so
     * onDestroy can close it.
     */
    MessageDialog dialog;
    /**
     * Counts taps on the top bar title for the whole life of this activity.
     */
    int clickCount = 0;

    @Override
    protected void initListener() {

        // In the formal environment the prefix stays empty; otherwise the test string resource is
        // put in front of the version.
        String envPrefix = "";
        if (!UrlConfig.isFormalEnv()) {
            envPrefix = getString(R.string.test);
        }

        // With a version name of 1.2.3 in the formal environment this yields "V1.2.3"; outside it,
        // the test text comes before the "V".
        String version = String.format("%s%s%s", envPrefix, "V", AppLabelUtils.getVersionName());
        versionCodeText.setText(version);
    }


    @Override
    protected void initView() {

        topBar = TopBarHelper.setupTopBar(this, getString(R.string.APP_version_upgrade));
        versionCodeText = findViewById(R.id.textViewVersionCode);
        checkUpdateView = findViewById(R.id.textViewCheckUpdate);
        checkUpdateValue = findViewById(R.id.textViewCheckUpdateValue);

        // Both views share one listener, which tells them apart by object identity.
        checkUpdateView.setOnClickListener(clickListener);
        topBar.getTvTitle().setOnClickListener(clickListener);

        PolicyView policyView = findViewById(R.id.policyView);
        // The user agreement and the policy config get the same background for title bar and
        // content, plus white content text, before the PolicyView receives them.
        int bgColor = getResources().getColor(R.color.colorActivityBackound);
        AgreementPolicyDetailsConfig userAgreementConfig = AgreementPolicyDetailsConfig.getDefaultUserAgreementConfig();
        AgreementPolicyDetailsConfig policyConfig = AgreementPolicyDetailsConfig.getDefaultPolicyConfig();
        userAgreementConfig.titleBarBgColor = bgColor;
        userAgreementConfig.contentBgColor = bgColor;
        userAgreementConfig.contentColor = Color.WHITE;
        policyConfig.titleBarBgColor = bgColor;
        policyConfig.contentBgColor = bgColor;
        policyConfig.contentColor = Color.WHITE;

        policyView.setUserAgreementConfig(userAgreementConfig);
        policyView.setPolicyConfig(policyConfig);

        // The PolicyView's own link texts and separator are also set to white, to match the
        // configs.
        policyView.policyText.setTextColor(Color.WHITE);
        policyView.useAgreementText.setTextColor(Color.WHITE);
        policyView.splitLineView.setTextColor(Color.WHITE);

    }


    /**
     * Field initializers run during construction, before any lifecycle callback, so this listener
     * already exists when initView attaches it.
     */
    View.OnClickListener clickListener = new AppUpdateClickListener(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_update;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing stops its window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // This runs on every destroy, whether or not a download was started from this screen.
        UpdateUtils.cancelDownload();
    }
}
