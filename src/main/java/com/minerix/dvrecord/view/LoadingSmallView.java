/*
 * Shows a dimmed overlay dialog with a spinning image, a title and a bottom label, using
 * MyCustomDialog for showing, dismissing and touch handling. initView inflates the layout, styles
 * the background panel and prepares a rotation animator. The animator starts when the view is
 * attached to a window and is cancelled when it is detached. Removing the dialog from the activity
 * content therefore stops the spinning.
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

public class LoadingSmallView extends MyCustomDialog implements ViewMarker {
    public TextView titleView;
    public TextView labelView;
    public BackgroundLayout backgroundLayout;
    public ImageView loadImage;
    private ObjectAnimator animator;

    public LoadingSmallView(Context context) {
        this(context, null);
    }

    public LoadingSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * When isShow is true, the superclass constructor calls show() before initView runs, so the
     * view is added while it still has no children.
     */
    public LoadingSmallView(Activity activity, int topBarId, boolean isShow) {
        super(activity, topBarId, isShow);
        initView(activity);
    }

    private void initView(Context context) {
        //引用布局
        LayoutInflater.from(context).inflate(R.layout.layout_load_small_view, this, true);

        backgroundLayout = findViewById(R.id.background);
        backgroundLayout.setBaseColor(Color.parseColor("#f218192a"));
        backgroundLayout.setCornerRadius(10);

        loadImage = backgroundLayout.findViewById(R.id.ivLoad);

        titleView = backgroundLayout.findViewById(R.id.tvTitle);
        labelView = backgroundLayout.findViewById(R.id.tvLabel);

        // Rotates the image from 0 to 360 in 1000 ms. The linear interpolator and restart mode
        // keep the speed constant, with no easing at the wrap.
        animator = ObjectAnimator.ofFloat(loadImage, "rotation", 0, 360);// 旋转的View
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);// 设置重复次数
        animator.setRepeatMode(ValueAnimator.RESTART); // 设置重复的模式
        animator.setDuration(1000);// 动画时长

    }

    public BackgroundLayout getBackgroundLayout() {
        return backgroundLayout;
    }

    @Override
    protected View getContentView() {
        return backgroundLayout;
    }


    public ImageView getIvLoad() {
        return loadImage;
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
