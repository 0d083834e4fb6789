// Stand-in for KProgressHUD's BackgroundLayout (not served): a LinearLayout panel with a rounded base colour.
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BackgroundLayout extends LinearLayout {
    private final GradientDrawable mBackground = new GradientDrawable();

    public BackgroundLayout(Context context) {
        this(context, null);
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(mBackground);
    }

    public void setBaseColor(int color) {
        mBackground.setColor(color);
    }

    /** The radius is given in dp. */
    public void setCornerRadius(float radius) {
        mBackground.setCornerRadius(radius * getResources().getDisplayMetrics().density);
    }
}
