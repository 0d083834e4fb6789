/*
 * Media list that lays out images in a three-column grid under sticky date headers. The item list
 * mixes String headers with image items. Two delegates render them, and a span lookup stretches
 * headers across the row. After a change that alters the list, headers left with no image beneath
 * them are removed before the base class refreshes. Today's date is formatted once at setup, which
 * lets the header delegate label the current day.
 */
package com.minerix.dvrecord.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.view.StickyHeaderDecoration;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageListFragment extends MediaOperationFragment
{

    /**
     * Today's date in the date_format pattern, set in initBeforeContent and matched against header
     * text by DateHeaderItemDelegate.
     */
    String dateString;

    public ImageListFragment()
    {
    }

    @Override
    protected boolean updateItemSelection(View view, com.zhy.adapter.recyclerview.base.ViewHolder holder, int position, ImageShowInterface item)
    {
        // Only the check mark's visibility changes here; returning true tells the click listener
        // that the row was updated in place, so no adapter refresh follows.
        if (isEditMode())
        {
            if (item.isSelected())
            {
                holder.setVisible(R.id.ck_Select, true);
            }
            else
            {
                holder.setVisible(R.id.ck_Select, false);
            }
        }
        else
        {
            holder.setVisible(R.id.ck_Select, false);
        }
        return true;
    }

    @Override
    protected boolean useBottomPanel2()
    {
        return true;
    }

    /**
     * Converts bytes to megabytes with two decimals, rounding half up: 1572864 bytes divided by
     * 1048576 gives 1.50, paired with the unit "MB".
     */
    KeyValueItem<Float, String> convertSize(long size)
    {
        BigDecimal bytes = new BigDecimal(size);
        float result = bytes.divide(new BigDecimal(1024 * 1024), 2, RoundingMode.HALF_UP).floatValue();
        return new KeyValueItem<>(result, "MB");
    }

    @Override
    protected int getDelegateCount()
    {
        // Two view types: image rows and date headers, created by createItemDelegate.
        return 2;
    }

    @Override
    protected com.zhy.adapter.recyclerview.base.ItemViewDelegate<Object> createItemDelegate(int type)
    {
        // Keep in step with getDelegateCount: type 0 gives image rows, and any other type gives date
        // headers.
        return type == 0 ? createImageItemDelegate() : createStringItemDelegate();
    }

    @Override
    protected final RecyclerView.ItemDecoration createItemDecoration()
    {
        return new StickyHeaderDecoration(GridLayoutManager.VERTICAL);
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager()
    {
        // The span count of 3 must match the header span in ImageGridSpanSizeLookup.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new ImageGridSpanSizeLookup(this));
        return manager;
    }

    private com.zhy.adapter.recyclerview.base.ItemViewDelegate<Object> createImageItemDelegate()
    {
        return new ImageItemDelegate(this);
    }

    private com.zhy.adapter.recyclerview.base.ItemViewDelegate<Object> createStringItemDelegate()
    {
        return new DateHeaderItemDelegate(this);
    }

    @Override
    protected void initBeforeContent()
    {
        //noinspection SimpleDateFormat
        dateString = new SimpleDateFormat(getString(R.string.date_format)).format(new Date());
        super.initBeforeContent();
        // Clears the recycler view's side margins so the grid uses the full width; the cast
        // requires margin layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        recyclerView.setLayoutParams(lp);
    }

    @Override
    protected void notifyAdapterChanged(boolean hasChange)
    {
        if (hasChange)
        {
            // Example: ["d1", img, "d2", "d3"] marks "d2" because a header follows it, and "d3"
            // because nothing follows it, leaving ["d1", img].
            if (getItemCount() > 0)
            {
                // Remove date headers that have no items below them
                List<Object> needRemoveList = new ArrayList<>();
                for (int i = 0; i < getItemCount(); i++)
                {
                    Object item = getItem(i);
                    if (item instanceof String)
                    {
                        if (i + 1 >= getItemCount())
                        {
                            needRemoveList.add(item);
                        }
                        else
                        {
                            Object nextItem = getItem(i + 1);
                            if (nextItem instanceof String)
                            {
                                needRemoveList.add(item);
                            }
                        }
                    }
                }

                // Removal happens only after the scan, so the indexes stay valid while the scan
                // runs.
                for (int i = 0; i < needRemoveList.size(); i++)
                {
                    removeObject(needRemoveList.get(i));
                }
            }
        }

        // The base refresh runs whether or not any cleanup happened.
        super.notifyAdapterChanged(hasChange);
    }
}
