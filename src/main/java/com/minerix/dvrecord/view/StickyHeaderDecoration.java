package com.minerix.dvrecord.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * To draw a sticky-header item decoration where supports header item to be sticky when scrolling
 * 粘性item通用实现item
 */

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    // the RV header item type 头部item的类型
    private int headerType = 0;
    // position of header in adapter 头部item的位置
    private int headerPosition = RecyclerView.NO_POSITION;
    // stickyheader背景色
    private int headerBackgroundColor;

    // sticky header view reference
    private View headerView;
    private RecyclerView.ViewHolder headerHolder;
    // 列表中当前作为头部显示的item视图
    private View stickyView = null;

    /**
     * Constructor
     *
     * @param headerType item header type
     */
    public StickyHeaderDecoration(int headerType) {
        this.headerType = headerType;
        headerBackgroundColor = Color.parseColor("#B21b1b26");
    }

    public void setHeaderBackgroundColor(int headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    /**
     * Each pass finds the nearest header at or above the first visible row and binds a detached
     * copy of it. The copy is pinned at the top unless the real header row is first and fully in
     * view.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter.getItemCount() <= 0) {
            return;
        }
        // Requires a LinearLayoutManager. Any other layout manager throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // find first visible item position of RecyclerView
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        int currentHeaderPos = findHeaderPosition(adapter, firstVisiblePos);
        View nextHeaderView = null;
        // No header exists above the first visible row. Restore any hidden row and clear the cache
        // so the next header found gets bound again.
        if (currentHeaderPos == RecyclerView.NO_POSITION) {
            if (stickyView != null) {
                stickyView.setVisibility(View.VISIBLE);
            }
            headerView = null;
            headerPosition = RecyclerView.NO_POSITION;
            return;
        }
        // re-bind header view model
        if (currentHeaderPos != headerPosition) {
            // A new holder is created only when the header position changes. Its view is never
            // added to the RecyclerView.
            headerPosition = currentHeaderPos;
            // bind had created header item view model
            int layoutResId = adapter.getItemViewType(headerPosition);
            headerHolder = adapter.onCreateViewHolder(parent, layoutResId);
            headerView = headerHolder.itemView;
            // Only the pinned copy gets headerBackgroundColor. The adapter-bound row keeps its own
            // background.
            headerView.setBackgroundColor(headerBackgroundColor);
        }
        // Bound on every pass, so refreshed data shows in the pinned copy too.
        adapter.onBindViewHolder(headerHolder, headerPosition);
        // classify what situation the header will be at
        if (firstVisiblePos == currentHeaderPos) {
            // 如果当前RV第一个显示的就是一个头部，记录该头部视图
            View firstView = layoutManager.findViewByPosition(currentHeaderPos);
            // A fast scroll can reach this header straight from another hidden one; show that row
            // again before it is released.
            if (stickyView != null && stickyView != firstView) {
                stickyView.setVisibility(View.VISIBLE);
            }
            stickyView = firstView;
        } else if (firstVisiblePos > currentHeaderPos) {
            // 已经划过该头部，恢复其可见并释放引用
            if (stickyView != null) {
                // Once scrolled past, the real row is shown again and released, so a later header
                // can be tracked.
                stickyView.setVisibility(View.VISIBLE);
                stickyView = null;
            }
        }
        // The real header row hides as soon as its top goes above 0, so the pinned copy is the
        // only one seen.
        if (stickyView != null) {
            // adjust stickyView visibility
            if (stickyView.getTop() < 0) {
                // hide stickyView if it will go out of container
                stickyView.setVisibility(View.INVISIBLE);
            } else {
                stickyView.setVisibility(View.VISIBLE);
            }
        }
        // check next header coming
        int nextHeaderPos = findNextHeaderPosition(adapter, firstVisiblePos, lastVisiblePos);
        if (nextHeaderPos != RecyclerView.NO_POSITION) {
            nextHeaderView = layoutManager.findViewByPosition(nextHeaderPos);
        }
        // The real header row is at the top and fully in view, so no pinned copy is needed.
        if (firstVisiblePos == currentHeaderPos && stickyView.getTop() >= 0) {
            return;
        }
        // nextHeaderView is null when no further header is laid out on screen.
        drawHeader(c, parent, state, nextHeaderView);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter.getItemCount() <= 0) {
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        // Header rows get no side offsets.
        if (adapter.getItemViewType(itemPosition) == headerType) {
            return;
        }
        int headerPosition = findHeaderPosition(adapter, itemPosition);
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // 每行三个item：第一个留左边距，第三个留右边距
        int column = (itemPosition - headerPosition) % 3;
        // With a header at 10: item 11 gives column = 1, so 14dp on the left. Item 12 gives column = 2, so
        // no offset. Item 13 gives column = 0, so 14dp on the right.
        if (column == 1) {
            outRect.left = ConvertUtils.dp2px(14);
        } else if (column == 0) {
            outRect.right = ConvertUtils.dp2px(14);
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    /**
     * find first header position in adapter
     *
     * @param firstVisiblePos ：为第一个显示的item
     */
    private int findHeaderPosition(RecyclerView.Adapter adapter, int firstVisiblePos) {
        // The walk goes backward and includes the start position itself. A start of NO_POSITION
        // (-1) skips the loop and returns NO_POSITION.
        int currentPos = firstVisiblePos;
        // 确保找到的是上一个头部
        while (currentPos >= 0) {
            if (adapter.getItemViewType(currentPos) == headerType) {
                return currentPos;
            } else {
                currentPos--;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private int findNextHeaderPosition(RecyclerView.Adapter adapter, int firstVisiblePos, int lastVisiblePos) {
        // The search is bounded by both the item count and the last visible position, so only a
        // header that is already on screen is returned.
        int currentPos = firstVisiblePos + 1;
        while (currentPos < adapter.getItemCount() && currentPos <= lastVisiblePos) {
            if (adapter.getItemViewType(currentPos) == headerType) {
                return currentPos;
            } else {
                currentPos++;
            }
        }
        return RecyclerView.NO_POSITION;
    }
    /**
     * draw header
     *
     * @param nextHeaderView ：位于当前固定被覆盖的视图下方的视图
     */
    private void drawHeader(Canvas c, RecyclerView parent, RecyclerView.State state, View nextHeaderView) {
        // Nothing has been bound yet.
        if (headerView == null) {
            return;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        // The detached view may have no LayoutParams. The default is full width and wrapped
        // height.
        if(lp==null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);
        }
        // The width comes from the parent's stored width spec minus its horizontal padding. This
        // requires the parent to be a MyRecycleView.
        int widthSpec = ViewGroup.getChildMeasureSpec(((MyRecycleView)parent).getLastWidthMeasureSpec(),parent.getPaddingLeft()+parent.getPaddingRight(),lp.width);
        int heightSpec;
        // Height is exact only when positive. MATCH_PARENT and WRAP_CONTENT both measure
        // unbounded.
        if (lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        headerView.measure(widthSpec, heightSpec);
        int left = parent.getPaddingLeft() + lp.leftMargin;
        int top = parent.getPaddingTop();
        // 考虑被固定的view下方的view被顶上去的情况
        if (nextHeaderView != null && nextHeaderView != headerView) {
            // For a 40px header, top padding 0, and the next header's top at 25, the offset is
            // -15. The copy is then drawn 15px higher, as if pushed up. Only negative offsets are
            // applied.
            int offset = nextHeaderView.getTop() - (headerView.getMeasuredHeight() + top);
            if (offset < 0) {
                top += offset;
            }
        }
        int right = left + headerView.getMeasuredWidth() - lp.rightMargin;
        int bottom = top + headerView.getMeasuredHeight();
        headerView.layout(left, top, right, bottom);
        // The detached view is drawn through the parent onto the same canvas.
        parent.drawChild(c, headerView,parent.getDrawingTime());
    }
}
