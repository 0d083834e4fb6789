/*
 * A PieChart subclass that, after the base g() runs, replaces the field r with a PieValueRenderer
 * built from this chart and the fields u and t.
 */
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
    protected void g() {
        super.g();
        // Assigned after super.g(), so this overrides whatever the base class put in r.
        r = new PieValueRenderer(this,u,t);

    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
