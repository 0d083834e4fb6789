/*
 * Shows four recording categories as rows with an icon and a title, and hands row taps to
 * VideoCategoryClickListener. The rows are built once in initView, and VideoCategoryAdapter
 * renders them with the item layout.
 */
package com.minerix.dvrecord.activity.dvr;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.xt.common.RecyclerViewUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryListActivity extends BaseNewActivity {
    /**
     * Device-side folder paths written with escaped backslashes. The field is static and
     * package-visible, so other classes in this package can read it without an instance.
     */
    static final String[] recordingPaths = new String[]{
            "A:\\CARDVR\\EMERGENCY\\", "A:\\CARDVR\\REC\\",
            "A:\\CARDVR\\SECVIDEO\\", "A:\\CARDVR\\DCIM\\"};
    private RecyclerView recyclerView;
    /**
     * Each entry is a two-element array, with a drawable resource id at index 0 and the title text
     * at index 1; VideoCategoryAdapter receives this list.
     */
    List<Object[]> categoryItems = new ArrayList<>();
    MultiItemTypeAdapter.OnItemClickListener itemClickListener = new VideoCategoryClickListener(this);

    @Override
    protected void initView() {
        TopBarHelper.setupTopBar(this, getString(R.string.video))
                    .getTvTitle().setTextColor(Color.WHITE);
        recyclerView = findViewById(R.id.recyclerView);
        // Draws a 0.5 vertical-orientation divider in the gray divider color between rows.
        RecyclerViewUtils.addDivider(recyclerView, RecyclerView.VERTICAL, 0.5f, R.color.dividerColorGray);
        categoryItems.add(new Object[]{R.drawable.icon_emergency_video_white, getString(R.string.Emergency_recording)});
        categoryItems.add(new Object[]{R.drawable.icon_loop_video_white, getString(R.string.Loop_recording)});
        categoryItems.add(new Object[]{R.drawable.icon_shrink_video_white, getString(R.string.Time_lapse_video)});
        categoryItems.add(new Object[]{R.drawable.icon_fast_camera_white, getString(R.string.Photo_file)});
        MultiItemTypeAdapter adapter = new VideoCategoryAdapter(this, this,
                R.layout.layout_item_video_category, categoryItems);
        recyclerView.setAdapter(adapter);
        // The click listener is the field created along with this activity, so it exists before
        // the adapter is attached.
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_category_list;
    }

    /**
     * Empty, because all listener wiring for this screen happens in initView.
     */
    @Override
    protected void initListener() {
    }

}
