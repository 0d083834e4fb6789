/*
 * Grid of file tiles in three columns, with String entries as full-width rows and a sticky header
 * decoration. initBeforeContent builds on the base fragment's RecyclerView: it sizes the side
 * padding, adds a label row from R.string.str_all_video before the list, and places a floating
 * back-to-top button in the bottom-right corner. BackTopScrollListener and BackTopClickListener
 * share scrollOffset, backTopView and layoutManager with this class to show that button and jump
 * to the top. onItemBound sizes tiles to the screen width, and selection marks follow edit mode.
 */
package com.minerix.dvrecord.fragments;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.view.StickyHeaderDecoration;

import java.math.RoundingMode;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class VideoListFragment extends MediaOperationFragment {

    private ItemViewDelegate<Object> createImageDelegate() {
        return new VideoItemDelegate(this);
    }

    private ItemViewDelegate<Object> createStringDelegate() {
        return new StringItemDelegate(this);
    }

    @Override
    protected ItemViewDelegate<Object> createItemDelegate(int viewType) {
        // Type 0 builds file tiles and any other type the String rows; getDelegateCount must stay 2
        // to match.
        if (viewType == 0) {
            return createImageDelegate();
        } else {
            return createStringDelegate();
        }
    }

    @Override
    protected int getDelegateCount() {
        return 2;
    }

    @Override
    protected void initBeforeContent() {
        super.initBeforeContent();
        // The base fragment's recyclerView must already exist here, so super runs first; side
        // margins are removed and replaced by the computed padding.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        recyclerView.setLayoutParams(layoutParams);
        // Half of the gap between a grid column and its item width, topped up to 14dp by the side padding
        float rem = ScreenUtils.getScreenWidth() / 3.0f - ScreenUtils.getScreenWidth() * 106 / 360;
        int offset = 0;
        rem /= 2.0f;
        if (rem > 0 && rem < ConvertUtils.dp2px(14)) {
            offset = (int) (ConvertUtils.dp2px(14) - rem);
        }
        recyclerView.setPadding(offset, 0, offset, 0);
        recyclerView.setVerticalScrollBarEnabled(false);

        ViewGroup parent = (ViewGroup) recyclerView.getParent();

        // Inserted at index 0 of the list's parent, so it sits before the list; it stays hidden
        // until onItemsChanged sees items.
        allVideosView = getLayoutInflater().inflate(R.layout.layout_video_gride_string_item, null, true);
        parent.addView(allVideosView, 0);
        ((TextView)allVideosView.findViewById(R.id.tvContent)).setText(R.string.str_all_video);

        allVideosView.setVisibility(View.GONE);

        // The button goes into the grandparent with FrameLayout params, pinned 55dp above the
        // bottom and 14dp from the right.
        ViewGroup grandParent = (ViewGroup) recyclerView.getParent().getParent();
        backTopView = getLayoutInflater().inflate(R.layout.layout_back_top, null, true);
        backTopView.setOnClickListener(new BackTopClickListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ConvertUtils.dp2px(55);
        params.rightMargin = ConvertUtils.dp2px(14);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        grandParent.addView(backTopView, params);

        backTopView.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new BackTopScrollListener(this));
    }

    View backTopView;

    /**
     * Approximate pixels scrolled from the top; BackTopScrollListener keeps it at 0 or above, and
     * BackTopClickListener zeroes it.
     */
    int scrollOffset = 0;

    @Override
    protected void onItemsChanged() {
        super.onItemsChanged();

        // Re-evaluated on every change, so the label disappears when the list empties.
        if (getItemCount() > 0) {
            allVideosView.setVisibility(View.VISIBLE);
        } else {
            allVideosView.setVisibility(View.GONE);
        }
    }

    private View allVideosView;

    @Override
    protected final RecyclerView.ItemDecoration createItemDecoration() {
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(1);
        decoration.setHeaderBackgroundColor(getResources().getColor(R.color.colorBaseBG));
        return decoration;
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // The grid has 3 columns; VideoGridSpanSizeLookup returns 3 for a full row, so both must change
        // together.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new VideoGridSpanSizeLookup(this));
        // Kept in a field for BackTopClickListener's smooth scroll.
        layoutManager = manager;
        return manager;
    }

    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onItemBound(ViewHolder holder, View itemView) {
        super.onItemBound(holder, itemView);
        Object tag = itemView.getTag();
        if (tag instanceof String) {
            if ("tagMainContent".equals(tag)) {
                View mainContentView = holder.getView(R.id.mainContent);
                ViewGroup.LayoutParams params = mainContentView.getLayoutParams();
                // Tiles are 106/360 of the screen width with a 106:80 aspect, so a 1080px screen
                // gives 318x240. Only views tagged tagMainContent are resized.
                params.width = ScreenUtils.getScreenWidth() * 106 / 360;
                params.height = params.width * 80 / 106;
                mainContentView.setLayoutParams(params);
            }
        }
    }

    @Override
    protected boolean useBottomPanel2() {
        return true;
    }

    @Override
    protected boolean updateItemSelection(View view, ViewHolder holder, int position, ImageShowInterface data) {
        // Both branches set the check mark because holders are recycled; the mark shows only for
        // selected items in edit mode.
        if (isEditMode()) {
            if (data.isSelected()) {
                holder.setVisible(R.id.ck_Select, true);
            } else {
                holder.setVisible(R.id.ck_Select, false);
            }
        } else {
            holder.setVisible(R.id.ck_Select, false);
        }
        return true;
    }

    /**
     * Converts bytes to megabytes, rounded half-up to two decimals: 1,572,864 gives 1.50 and
     * 5,000,000 gives 4.77, always labelled MB.
     */
    KeyValueItem<Float, String> formatFileSize(long size) {
        java.math.BigDecimal bytes = new java.math.BigDecimal(size);
        java.math.BigDecimal megabytes = bytes.divide(new java.math.BigDecimal(1024 * 1024), 2,
                RoundingMode.HALF_UP);
        return new KeyValueItem<>(megabytes.floatValue(), "MB");
    }
}
