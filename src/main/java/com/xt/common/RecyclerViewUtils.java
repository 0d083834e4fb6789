/*
 * Sets up a RecyclerView with a linear layout manager and a divider that can be colored and is
 * sized in dp.
 */
package com.xt.common;

import android.graphics.drawable.PaintDrawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xt.common.decoration.DividerItemDecoration;

public class RecyclerViewUtils {


    public static void setupLayoutManager(RecyclerView recyclerView, int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Replaces the layout manager with a new linear one in the given orientation, then adds a
     * divider whose thickness along that orientation is dp converted to pixels, turns off the
     * scrollbar along that orientation and turns off overscroll. Calling it twice on one view adds
     * a second decoration.
     */
    public static DividerItemDecoration addDivider(RecyclerView recyclerView, int orientation, float dp,int colorId) {
        setupLayoutManager(recyclerView, orientation);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), orientation);
        PaintDrawable drawable = new PaintDrawable();
        // A colorId of 0 leaves the paint at its default color instead of resolving a resource.
        if(colorId != 0){
            drawable.getPaint().setColor(ContextCompat.getColor(recyclerView.getContext(), colorId));
        }
        int dividerSize = DisplayUtils.dp2px(dp);
        // Only one of the two branches runs, for VERTICAL or for HORIZONTAL; any other value
        // leaves the drawable with no size set and no scrollbar changed.
        if (orientation == RecyclerView.VERTICAL) {
            drawable.setIntrinsicHeight(dividerSize);
            recyclerView.setVerticalScrollBarEnabled(false);
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            drawable.setIntrinsicWidth(dividerSize);
            recyclerView.setHorizontalScrollBarEnabled(false);
        }
        itemDecoration.setDivider(drawable);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        return itemDecoration;
    }

}
