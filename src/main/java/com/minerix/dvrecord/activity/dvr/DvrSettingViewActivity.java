/*
 * Base screen that lists recorder settings and leaves per-entry behavior to a subclass.
 * initListener reads dvr_setting.json from the assets with Gson and keeps only the visible entries
 * in settingList. It then redraws, calls the subclass's refreshDeviceState, and requests version
 * info through DvrSettingVersionObserver. initView builds the RecyclerView around a
 * MultiItemTypeAdapter over settingList with one view delegate, and sends item clicks to
 * DvrSettingItemClickListener. Subclasses supply onSettingClicked and refreshDeviceState, while
 * the final setup methods stay fixed.
 */
package com.minerix.dvrecord.activity.dvr;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.DvrSettingBean;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.data.DeviceInfoCache;
import com.minerix.dvrecord.view.DividerItemDecoration;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public abstract class DvrSettingViewActivity extends BaseNewActivity {
    MultiItemTypeAdapter<DvrSettingBean> adapter;
    private RecyclerView recyclerView;
    List<DvrSettingBean> settingList = new ArrayList<>();

    View.OnClickListener switchClickListener = new DvrSettingTagClickListener(this);

    // Loads the visible setting entries from the bundled asset file
    @Override
    @SuppressLint({"RestrictedApi"})
    protected final void initListener() {
        Gson gson = new Gson();
        // The TypeToken subclass captures the generic List of DvrSettingBean, which Gson needs
        // because type erasure would otherwise lose the element type.
        Type type = new DvrSettingListTypeToken(this).getType();
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("dvr_setting.json");
            // Any read or parse failure is only logged, and the screen still goes on to redraw and
            // refresh. An empty asset makes fromJson return null, so the loop throws and that
            // exception is logged the same way.
            List<DvrSettingBean> list = gson.fromJson(new InputStreamReader(inputStream), type);
            for (DvrSettingBean dvrSettingBean : list) {
                if (dvrSettingBean.isVisible())
                    this.settingList.add(dvrSettingBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally with its own catch, so a close failure is logged and does
            // not replace an earlier error.
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // The list is drawn from the asset data first, and only then does the subclass load live
        // values.
        notifyListChanged();
        refreshDeviceState();
        DeviceInfoCache.getInstance().loadVersions(new DvrSettingVersionObserver(this), true, false, false);
    }

    @Override
    protected final void initView() {
        TopBarHelper.setupTopBar(this, getString(R.string.Driving_video_recorder));

        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 0, ConvertUtils.dp2px(0.5F), ContextCompat.getColor(this, R.color.colorBaseDivider));
        dividerItemDecoration.setDrawFirstTop(true);
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.adapter = new MultiItemTypeAdapter<>(this, this.settingList);
        this.adapter.addItemViewDelegate(new DvrSettingViewHolderBinder(this));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new DvrSettingItemClickListener(this));
    }

    protected final int getSettingCount() {
        return this.settingList.size();
    }

    protected final void notifyListChanged() {
        // The redraw goes through runOnUiThread, so device callbacks on other threads can call it.
        runOnUiThread(new DvrSettingRefreshRunnable(this));
    }

    protected void showToast(String message) {
        runOnUiThread(new DvrSettingToastRunnable(this, message));
    }

    protected void showSuccessToast(String title) {
        // The localized success text is appended to the setting's title.
        showToast(title + getString(R.string.Set_up_successfully));
    }

    protected final DvrSettingBean findSettingByTitle(CharSequence title) {
        if (title == null)
            return null;
        for (int i = 0; i < this.settingList.size(); i++) {
            // Each entry's title is resolved against the application context and compared in list
            // order, and the first match is returned. A null title, or no match, returns null.
            if (title.equals(this.settingList.get(i).getTitle(getApplicationContext())))
                return this.settingList.get(i);
        }
        return null;
    }

    protected final DvrSettingBean getSettingAt(int position) {
        // An out-of-range position throws from List.get.
        return this.settingList.get(position);
    }

    protected abstract void onSettingClicked(DvrSettingBean bean);

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_dvr_setting;
    }

    protected abstract void refreshDeviceState();
}
