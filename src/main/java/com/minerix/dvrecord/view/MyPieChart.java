package com.minerix.dvrecord.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class MyPieChart extends PieChart {

    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    protected void init() {
        super.init();
        // Assigned after super.init() returns, so this value of mRenderer is the one left once init() finishes.
        mRenderer = new PieValueRenderer(this,mAnimator,mViewPortHandler);

    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
