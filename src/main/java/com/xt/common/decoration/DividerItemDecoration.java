/*
 * Draws a divider drawable between RecyclerView children and reserves matching space around each
 * item. The divider starts as the theme's listDivider and can be replaced with setDivider, while
 * orientation picks the axis. getItemOffsets makes room for each adapter position. onDraw walks
 * the attached children and measures each one's decorated bounds into the shared bounds rect
 * before drawing its leading and trailing dividers. Four edge flags decide whether the first and
 * last items get an outer divider.
 */
package com.xt.common.decoration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only one attribute is requested, so the constructor reads the drawable back at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Scratch rect reused for every child in a draw pass. Each loop iteration overwrites it before
     * drawRightDivider or drawBottomDivider reads it, so those helpers must run only after that
     * measurement.
     */
    private final Rect bounds = new Rect();

    private Drawable divider;
    /**
     * When an edge flag is false, the outer divider before the first item or after the last one is
     * neither drawn nor reserved.
     */
    private boolean drawStartEdge = true;
    private boolean drawTopEdge = true;
    private boolean drawEndEdge = true;
    private boolean drawBottomEdge = true;

    // 0: horizontal, 1: vertical
    private int orientation;

    /**
     * Reads listDivider from the context's theme, then passes orientation through setOrientation,
     * which throws IllegalArgumentException for anything but HORIZONTAL or VERTICAL.
     */
    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read from it.
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Places the divider to the left of the child's left edge, ending exactly at that edge and
     * spanning the divider's intrinsic width.
     */
    private void drawLeftDivider(Canvas canvas, int top, int bottom, View child) {
        int right = child.getLeft();
        int left = right - divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    private void drawRightDivider(Canvas canvas, int top, int bottom, View child) {
        // Uses the right edge of the decorated bounds, shifted by translation so the divider
        // follows a moving child. The divider fills the last intrinsic-width pixels of that space:
        // bounds.right 300, translation 0 and width 2 give 298 to 300.
        int right = bounds.right + Math.round(child.getTranslationX());
        int left = right - divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    @SuppressLint("NewApi")
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        // The canvas is saved here and restored at the end so the padding clip does not affect
        // later drawing.
        canvas.save();
        final int top;
        final int bottom;

        //noinspection AndroidLintNewApi
        if (parent.getClipToPadding()) {
            // With clipToPadding, dividers span only the padded height and drawing is clipped to
            // the padded area. Otherwise they span the full height.
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Fills bounds with the child's area, including decoration offsets and margins, which
            // drawRightDivider then reads.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);

            // Index 0 is the first attached child, which is not necessarily adapter position 0 as
            // used in getItemOffsets.
            if (i == 0 && drawStartEdge) {
                drawLeftDivider(canvas, top, bottom, child);
            }

            // Every child but the last gets a trailing divider, and the last gets one only when
            // drawEndEdge is set. With three children and drawEndEdge false, dividers are drawn
            // after the first two only.
            if (i == childCount - 1) {
                if (drawEndEdge) {
                    drawRightDivider(canvas, top, bottom, child);
                }
            } else {
                drawRightDivider(canvas, top, bottom, child);
            }
        }
        canvas.restore();
    }

    private void drawTopDivider(Canvas canvas, int left, int right, View child) {
        // The divider sits directly above the child's top, spanning from top minus the intrinsic
        // height up to top. A top of 100 and a height of 2 give 98 to 100.
        final int top = child.getTop();
        final int bottom = top - divider.getIntrinsicHeight();
        divider.setBounds(left, bottom, right, top);
        divider.draw(canvas);
    }

    private void drawBottomDivider(Canvas canvas, int left, int right, View child) {
        // Takes the decorated bottom plus vertical translation. The divider fills the
        // intrinsic-height strip just above that line, inside the reserved bottom offset.
        final int top = bounds.bottom + Math.round(child.getTranslationY());
        final int bottom = top - divider.getIntrinsicHeight();
        divider.setBounds(left, bottom, right, top);
        divider.draw(canvas);
    }

    @SuppressLint("NewApi")
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;

        //noinspection AndroidLintNewApi
        if (parent.getClipToPadding()) {
            // The same padding rule as the vertical pass, here limiting the horizontal extent of
            // each divider.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Measures into bounds for drawBottomDivider.
            parent.getDecoratedBoundsWithMargins(child, bounds);

            if (i == 0 && drawTopEdge) {
                drawTopDivider(canvas, left, right, child);
            }

            // Mirrors the vertical pass: the last child's bottom divider depends on
            // drawBottomEdge.
            if (i == childCount - 1) {
                if (drawBottomEdge) {
                    drawBottomDivider(canvas, left, right, child);
                }
            } else {
                drawBottomDivider(canvas, left, right, child);
            }
        }
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager nothing is drawn.
        if (parent.getLayoutManager() == null) {
            return;
        }
        // A vertical list stacks rows, so its dividers are horizontal lines, and a horizontal list
        // gets vertical ones.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontalDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }
    }

    @SuppressWarnings("unused")
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    @SuppressWarnings("unused")
    public void setDivider(Drawable drawable) {
        // Null is rejected up front because every draw and offset path calls methods on divider.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }


    /**
     * Offsets mirror the draw pass. Every item reserves one divider after it. The item with
     * getChildAdapterPosition(view) 0 also reserves one before it when the top/start flag is set. The last item drops
     * its trailing one when the bottom/end flag is clear. Example: height 2, three items, all
     * flags true gives tops 2,0,0 and bottoms 2,2,2.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            int top = (parent.getChildAdapterPosition(view) == 0 && drawTopEdge) ? divider.getIntrinsicHeight() : 0;
            int bottom = divider.getIntrinsicHeight();

            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                bottom = drawBottomEdge ? bottom : 0;
            }

            outRect.set(0, top, 0, bottom);
        } else {
            // Horizontal mirror of the branch above, using intrinsic width for the left and right
            // offsets.
            int left = (parent.getChildAdapterPosition(view) == 0 && drawStartEdge) ? divider.getIntrinsicWidth() : 0;
            int right = divider.getIntrinsicWidth();
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                right = drawEndEdge ? right : 0;
            }
            outRect.set(left, 0, right, 0);
        }
    }
}
