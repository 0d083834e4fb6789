/*
 * Shows a dimmed overlay dialog with a title, a bottom label and an image, driven by an infinitely
 * repeating integer animator over the ten sandclock drawable ids. initView inflates the layout,
 * styles the background panel and builds the animator, whose updates go to a LoadingFrameListener
 * holding this view. The animator runs only while the view is attached to a window, starting in
 * onAttachedToWindow and cancelled in onDetachedFromWindow.
 */
package com.minerix.dvrecord.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.BackgroundLayout;
import com.minerix.dvrecord.R;

public class LoadingView extends MyCustomDialog implements ViewMarker {
    public TextView titleView;
    public TextView labelView;
    /**
     * Ten drawable ids. The animator's range is tied to this array's length.
     */
    int[] frameIds = new int[]{
            R.drawable.loading_sandclock_1,
            R.drawable.loading_sandclock_2,
            R.drawable.loading_sandclock_3,
            R.drawable.loading_sandclock_4,
            R.drawable.loading_sandclock_5,
            R.drawable.loading_sandclock_6,
            R.drawable.loading_sandclock_7,
            R.drawable.loading_sandclock_8,
            R.drawable.loading_sandclock_9,
            R.drawable.loading_sandclock_10,
    };
    public BackgroundLayout backgroundLayout;
    public ImageView loadImage;

    private ObjectAnimator animator;

    public LoadingView(Activity activity, int topBarId, boolean isShow) {
        // When isShow is true, the superclass constructor calls show() before initView, so the
        // view is added while it still has no children.
        super(activity, topBarId,isShow);
        initView(activity);
    }


    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化的view
        initView(context);
    }

    private void initView(Context context) {
        //引用布局
        LayoutInflater.from(context).inflate(R.layout.layout_load_view, this, true);

        backgroundLayout = findViewById(R.id.background);
        backgroundLayout.setBaseColor(Color.parseColor("#f218192a"));
        backgroundLayout.setCornerRadius(10);
        loadImage = backgroundLayout.findViewById(R.id.ivLoad);
        titleView = backgroundLayout.findViewById(R.id.tvTitle);

        labelView = backgroundLayout.findViewById(R.id.tvLabel);

        // Produces integers from 0 to frameIds.length - 1, which is 9, across each 2000 ms cycle.
        // With the linear interpolator, each step lasts roughly 2000/9 ≈ 222 ms.
        animator = ObjectAnimator.ofInt(loadImage, "switch", 0, frameIds.length-1);
        animator.setInterpolator(new LinearInterpolator());
        // The listener receives every animated value.
        animator.addUpdateListener(new LoadingFrameListener(this));
        animator.setRepeatCount(ValueAnimator.INFINITE);// 设置重复次数
        animator.setRepeatMode(ValueAnimator.RESTART); // 设置重复的模式
        animator.setDuration(2000);// 动画时长
    }

    public BackgroundLayout getBackgroundLayout() {
        return backgroundLayout;
    }

    @Override
    protected View getContentView() {
        return backgroundLayout;
    }


    /**
     * Returns null even though loadImage is set, so callers get no image from this view.
     */
    public ImageView getIvLoad() {
        return null;
    }

    public TextView getTvLabel() {
        return labelView;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void setBottomTip(CharSequence tip) {
        labelView.setText(tip);
    }


    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {

    }
}
