/*
 * Shows a settings list with four fixed rows. SettingsItemClickListener passes each tapped
 * position to onSettingClick, which maps it to an action. The version bean received in the
 * launching intent is kept and handed on to the recorder update screen.
 */
package com.minerix.dvrecord.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.DvrSettingActivity;
import com.minerix.dvrecord.activity.dvr.DvrUpdateActivity;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.xt.common.RecyclerViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseNewActivity {

    private RecyclerView recyclerView;
    /**
     * Stays null when the intent has no such extra or the extra has another type, and it is then
     * passed on as null.
     */
    private VersionXmlBean currentVersion;

    @Override
    protected void initListener() {

    }

    private void showLogoutDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.show();
        dialog.titleView.setText(getString(R.string.sign_out));
        dialog.messageView.setText(getString(R.string.Whether_to_log_out_of_the_current_account));
        // Only the OK button is wired here, to LogoutClickListener.
        dialog.okView.setOnClickListener(new LogoutClickListener(this, dialog));

    }

    @Override
    protected void initBeforeContent() {
        super.initBeforeContent();
        Intent intent = getIntent();
        // A null or wrongly typed extra fails the instanceof test below, so it is ignored instead
        // of causing a ClassCastException.
        Serializable extra = intent.getSerializableExtra("currentVersion");
        if (extra instanceof VersionXmlBean) {
            currentVersion = (VersionXmlBean) extra;
        }
    }

    @Override
    protected void initView() {
        // The title is a string literal, unlike the row labels, which come from resources.
        TopBarHelper.setupTopBar(this, "设置");
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerViewUtils.addDivider(recyclerView, RecyclerView.VERTICAL, 0.5f, R.color.dividerColorGray);

        // The order of these labels must match the case numbers in onSettingClick; for example,
        // position 3 is the sign-out row and opens the logout dialog.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.Driving_video_recorder));
        data.add(getString(R.string.APP_version_upgrade));
        data.add(getString(R.string.driving_recorder_upgrade));
        data.add(getString(R.string.sign_out));

        // The activity is passed twice: once as the owning activity and once as the Context.
        MultiItemTypeAdapter<String> adapter = new SettingsAdapter(this, this, R.layout.layout_item_settings, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

    }

    /**
     * This is created at construction time, so it exists before initView registers it.
     */
    MultiItemTypeAdapter.OnItemClickListener itemClickListener = new SettingsItemClickListener(this);

    void onSettingClick(int position) {
        // Any position outside 0 to 3 falls through the switch and does nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(this, DvrSettingActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, AppUpdateActivity.class));
                break;
            case 2:
                DvrUpdateActivity.start(this, currentVersion);
                break;
            case 3:
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

}
