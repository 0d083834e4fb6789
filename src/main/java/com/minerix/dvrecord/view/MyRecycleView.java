/*
 * A RecyclerView that records the raw width MeasureSpec from its latest onMeasure call and exposes
 * it through getLastWidthMeasureSpec.
 */
package com.minerix.dvrecord.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecycleView extends RecyclerView {
    /**
     * Stays 0 until the first measure pass.
     */
    private int measuredWidthSpec;

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getLastWidthMeasureSpec() {
        return measuredWidthSpec;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored after the base measure, as the packed spec, so the mode and size must be read
        // back with MeasureSpec.getMode and MeasureSpec.getSize.
        measuredWidthSpec = widthMeasureSpec;


    }
}
