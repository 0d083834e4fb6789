/*
 * Displays the recorder's serial number, software version and hardware version as a three-row
 * key/value list. initListener fills the rows with their localized titles and empty values, asks
 * DeviceInfoCache to load the versions with a VersionInfoObserver as receiver, and then redraws.
 * refreshVersionList re-binds the list on the UI thread through AboutDvrRefreshRunnable.
 * findItemByTitle and applyVersion are package-visible helpers: one locates a row by its title,
 * the other writes a normalized version string into a row.
 */
package com.minerix.dvrecord.activity.dvr;

import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.common.topbar.view.MyTopBar;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.view.DividerItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import com.zhy.adapter.recyclerview.CommonAdapter;

public class AboutDvrActivity extends BaseNewActivity {
    private MyTopBar topBar;
    CommonAdapter<KeyValueItem<String, String>> adapter;
    private RecyclerView recyclerView;
    Disposable disposable;
    private Handler mHandler = new Handler();
    private List<KeyValueItem<String, String>> versionItems = new ArrayList<>();

    private void initTopBar() {
        this.topBar = TopBarHelper.setupTopBar(this, getString(R.string.str_dev_manger_setting5));
    }

    /**
     * runOnUiThread runs the refresh at once when already on the UI thread and posts it otherwise,
     * so this can be called from the version callback's thread.
     */
    final void refreshVersionList() {
        runOnUiThread(new AboutDvrRefreshRunnable(this));
    }

    @Override
    protected void initListener() {
        // The order of these adds sets the display order. The titles double as the keys that
        // findItemByTitle matches, so a row is found only by its exact localized string.
        this.versionItems.add(new KeyValueItem<>(getString(R.string.devise_serial_number), ""));
        this.versionItems.add(new KeyValueItem<>(getString(R.string.Video_recorder_software_version_number), ""));
        this.versionItems.add(new KeyValueItem<>(getString(R.string.Recorder_hardware_version_number), ""));
        // Results arrive asynchronously through VersionInfoObserver; the refresh just below first
        // shows the rows with empty values.
        DeviceInfoCache.getInstance().loadVersions(new VersionInfoObserver(this), true, true, true);
        refreshVersionList();
    }

    @Override
    protected void initView() {
        initTopBar();
        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 0, ConvertUtils.dp2px(0.5F), ContextCompat.getColor(this, R.color.colorBaseDivider));
        dividerItemDecoration.setDrawFirstTop(true);
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.adapter = new AboutDvrAdapter(this, this, R.layout.layout_list_item, this.versionItems);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dispose call runs only when a subscription exists and is still live, so a null or
        // already disposed handle is skipped.
        if (this.disposable != null && !this.disposable.isDisposed())
            this.disposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Normalizes the reported version to a single leading "V"
    void applyVersion(VersionXmlBean bean, KeyValueItem<String, String> item) {
        // With a null bean or row there is nothing to apply, and the row keeps its current value.
        if (bean == null || item == null)
            return;
        String version = bean.getVersion();
        // Example for command 3012 without a separator: "v1.2" has every V or v removed
        // case-insensitively, giving "1.2", and then one "V" is prefixed, giving "V1.2".
        if (version != null && "3012".equals(bean.getCmd())) {
            if (!version.contains(";")) {
                version = "V" + version.replaceAll("(?i)V", "");
            } else {
                // Because the string contains ";", split yields at least two parts, so parts[1]
                // exists. Example: "A;v2.0;x" gives parts[1] "v2.0", which becomes "V2.0". The -1
                // limit keeps trailing empty parts.
                String[] parts = version.split(";", -1);
                version = "V" + parts[1].replaceAll("(?i)V", "");
            }
        } else if (version != null && "9057".equals(bean.getCmd())) {
            // Command 9057 gets the same normalization without splitting. For any other command,
            // or a null version, the value is stored exactly as reported.
            version = "V" + version.replaceAll("(?i)V", "");
        }
        item.setValue(version);
    }

    /**
     * This is a linear scan over the three rows, and the first row whose key equals the title
     * wins. It returns null when no row matches.
     */
    KeyValueItem<String, String> findItemByTitle(String title) {
        for (KeyValueItem<String, String> keyValueItem : this.versionItems) {
            if (title.equals(keyValueItem.getKey()))
                return keyValueItem;
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_dvr;
    }
}
