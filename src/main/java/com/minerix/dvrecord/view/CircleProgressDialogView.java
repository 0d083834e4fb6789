/*
 * Shows a dimmed overlay dialog with a circular progress ring, a title and a bottom label, using
 * MyCustomDialog for showing, dismissing and touch handling. Each constructor inflates the layout
 * and looks up the rounded background panel, the ring and the two text views. setProgress turns a
 * count and a total into a whole percent for the ring, and setProgressColor recolors it.
 */
package com.minerix.dvrecord.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.BackgroundLayout;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.view.circleprogress.CircleProgress;

import java.math.BigDecimal;

public class CircleProgressDialogView extends MyCustomDialog implements ViewMarker,ViewFlag {
    public TextView titleView;
    public TextView labelView;
    public BackgroundLayout backgroundLayout;
    private CircleProgress circleProgress;

    /**
     * The superclass constructor may already call show() when isShow is true, so the view can be
     * added to the activity content before initView inflates its children.
     */
    public CircleProgressDialogView(Activity activity, int topBarId, boolean isShow) {
        super(activity, topBarId,isShow);
        initView(activity);
    }


    public CircleProgressDialogView(Context context) {
        this(context, null);
    }

    public CircleProgressDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CircleProgressDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化的view
        initView(context);
    }

    private void initView(Context context) {
        //引用布局
        LayoutInflater.from(context).inflate(R.layout.layout_circle_progress_dialog, this, true);
        backgroundLayout = findViewById(R.id.background);
        circleProgress = findViewById(R.id.progressView);
        // Same translucent dark panel color and 10 corner radius as the other loading dialogs in
        // this package.
        backgroundLayout.setBaseColor(Color.parseColor("#f218192a"));
        backgroundLayout.setCornerRadius(10);
        titleView = backgroundLayout.findViewById(R.id.tvTitle);
        labelView = backgroundLayout.findViewById(R.id.tvLabel);
    }

    public BackgroundLayout getBackgroundLayout() {
        return backgroundLayout;
    }

    @Override
    protected View getContentView() {
        return backgroundLayout;
    }

    public TextView getTvLabel() {
        return labelView;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    @Override
    public void setBottomTip(CharSequence tip) {
        labelView.setText(tip);
    }


    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * The ring's maximum is fixed at 100, so the counts are reduced to a percent with four decimal
     * places of the ratio. For example, 1 of 3 gives 0.3333, then 33.33, then 33 after the int
     * cast.
     */
    public void setProgress(long progress, long total) {
        if (circleProgress != null) {
            circleProgress.setMaxValue(100);
            // BigDecimal.divide throws ArithmeticException on a zero divisor, so a zero or
            // negative total is treated as 1.
            if (total <= 0) {
                total = 1;
            }
            BigDecimal progressBig = new BigDecimal(progress);
            BigDecimal totalBig = new BigDecimal(total);
            float percent = progressBig.divide(totalBig, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).floatValue();
            // Any progress that rounds below one percent is raised to 1 so the ring is not empty.
            // For example, 3 of 1000 gives 0.30, which becomes 1.
            if (percent > 0 && percent < 1) {
                percent = 1;
            }

            circleProgress.setValue((int) percent, false);
        }

    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {

    }

    /**
     * This dialog has no loading image, so it always returns null.
     */
    public ImageView getIvLoad() {
        return null;
    }

    /**
     * Passing a one-color gradient makes the ring a single flat color.
     */
    public void setProgressColor(int progressColor) {
        if (circleProgress != null) {
            circleProgress.setValueColor(progressColor);
            circleProgress.setGradientColors(new int[]{progressColor});
        }
    }
}
