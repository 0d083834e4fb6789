/*
 * Draws separator lines for a RecyclerView. getItemOffsets reserves dividerHeight pixels to the
 * right of each item (orientation 1) or below it (otherwise), and onDraw paints into that gap.
 * Each line is drawn with the theme's list divider drawable and, when a colour was passed in, also
 * with a solid paint rectangle over the same bounds. The drawLast and drawFirstTop flags only
 * change horizontal lines, and they take effect on the next draw pass.
 */
package com.minerix.dvrecord.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 自定义分割线视图
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read by the two-argument constructor to get the platform list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private int leftOffset;
    private int rightOffset;

    private int orientation;
    /**
     * This 2 px value stays only when the two-argument constructor is called directly; the other
     * constructors overwrite it.
     */
    private int dividerHeight = 2;
    private boolean drawLast = true;
    private boolean drawFirstTop = false;
    /**
     * Stays null unless a colour is passed to the four-argument constructor. When set, the paint
     * and the divider drawable both draw into the same rectangle.
     */
    private Paint paint;

    public DividerItemDecoration(Context context) {
        // Uses orientation 0 (a line under each row) and a thickness of 0.5dp converted to pixels.
        this(context, 0, AutoSizeUtils.dp2px(context, 0.5f), Color.parseColor("#B318192a"));
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int color) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The drawable takes the alpha channel of the colour, so the drawable and the rectangle
        // share the same transparency.
        if (divider != null) {
            divider.setAlpha(Color.alpha(color));
        }
    }

    public DividerItemDecoration(Context context, int orientation) {
        // Only 0 and 1 are accepted; any other value throws before the theme is read.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        // The TypedArray is recycled straight after its only read.
        a.recycle();
    }

    public void setDrawFirstTop(boolean drawFirstTop) {
        this.drawFirstTop = drawFirstTop;
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Each line starts at the child's right edge plus its right margin, inside the offset
            // reserved by getItemOffsets, and spans the padded height of the list. Every attached
            // child gets a line, because drawLast is not checked here.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + leftOffset;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - rightOffset;
        final int childCount = parent.getChildCount();
        // With drawLast false, the last attached child is skipped. That is the last row on screen,
        // not necessarily the last adapter item; for example, 6 visible children give 5 lines.
        int lineCount = drawLast ? childCount : childCount - 1;
        for (int i = 0; i < lineCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
            // Adds a line along the top edge of the item at adapter position 0, but only if that
            // child is within lineCount. No offset is reserved above that item, so the line falls
            // inside the child's own top dividerHeight pixels.
            if (drawFirstTop && parent.getChildLayoutPosition(child) == 0) {
                if (divider != null) {
                    divider.setBounds(left, child.getTop(), right, child.getTop() + dividerHeight);
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left, child.getTop(), right, child.getTop() + dividerHeight, paint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Compared below with the adapter's item count, so an adapter must be attached.
        int position = parent.getChildLayoutPosition(view);
        // Orientation 1 reserves dividerHeight right of every item; otherwise both branches reserve
        // it below every item, including the last.
        if (orientation == 1) {
            outRect.set(0, 0, dividerHeight, 0);
        } else if (position != parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the item views draw, so the lines sit underneath the children and
        // show through in the reserved gaps.
        super.onDraw(c, parent, state);

        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Only horizontal lines read this flag; it applies from the next onDraw.
     */
    public void setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
    }
}
