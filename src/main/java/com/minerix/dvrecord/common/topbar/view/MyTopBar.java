/*
 * Inflates the top bar layout into this FrameLayout, looks up its text and image children, and
 * exposes them through getters and simple setters. The constructor records the title's starting
 * horizontal padding. setRightTextVisibility hands that padding, the title and the right text to a
 * one-shot TitlePaddingListener, which widens the title's right padding so the title stops short
 * of the right text. Setting a new back listener replaces the default one, because a view keeps
 * only one click listener.
 */
package com.minerix.dvrecord.common.topbar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.R;

public class MyTopBar extends FrameLayout {

    private View rootView;
    private TextView tvLeft;
    /**
     * Left package-private so TitlePaddingListener can measure and re-pad them.
     */
    TextView tvTitle, tvRight;
    private ImageView ivBack, ivCenter, ivRight;

    /**
     * Baselines from the layout. TitlePaddingListener adds to these, not to the current padding,
     * so repeated visibility changes do not keep growing the title's padding.
     */
    int titlePaddingLeft;
    int titlePaddingRight;

    public MyTopBar(Context context) {
        this(context, null);
    }

    public MyTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated children become children of this view, so the
        // findViewById calls below search them.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_topbar, this, true);
        tvLeft = findViewById(R.id.top_tv_left);
        ivBack = findViewById(R.id.top_iv_back);
        ivBack.setOnClickListener(new BackClickListener(this));

        tvTitle = findViewById(R.id.top_tv_title);
        // Read before any adjustment, so the layout's own padding becomes the baseline.
        titlePaddingLeft = tvTitle.getPaddingLeft();
        titlePaddingRight = tvTitle.getPaddingRight();
        ivCenter = findViewById(R.id.top_iv_center);
        ivRight = findViewById(R.id.top_iv_right);
        tvRight = findViewById(R.id.top_tv_right);
        // Replaces any padding from attrs with 0 left and right and 5dp top and bottom.
        setPadding(ConvertUtils.dp2px(0), ConvertUtils.dp2px(5), ConvertUtils.dp2px(0), ConvertUtils.dp2px(5));
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * color is a color resource id, resolved through ContextCompat.getColor before tinting.
     */
    public void setIvBackDrawable(int color) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_head_back_dark_gray);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), color));
        ivBack.setImageDrawable(drawable);
    }

    public void setOnBackClickListener(OnClickListener l) {
        ivBack.setOnClickListener(l);
    }

    public void setOnRightTextClickListener(OnClickListener l) {
        tvRight.setOnClickListener(l);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightTextVisibility(int visibility) {
        // Registered before the visibility change, so it measures on the next draw pass, when the
        // layout already reflects the new visibility.
        tvRight.getViewTreeObserver().addOnPreDrawListener(new TitlePaddingListener(this, visibility));
        tvRight.setVisibility(visibility);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    public MyTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
