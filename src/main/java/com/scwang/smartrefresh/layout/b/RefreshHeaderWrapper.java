/*
 * Wraps a plain View so it can act as a header through e_2. The constructor marks the view with a
 * tag that the static a(View) checks. getSpinnerStyle derives a style from the layout params once
 * and caches it. a(g, int, int) passes a layout-param value to the kernel's a method. All
 * remaining callbacks do nothing or return fixed values.
 */
package com.scwang.smartrefresh.layout.b;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.e_2;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 头部下拉刷新包装
 *      1、普通的View默认作为平移样式
 *      2、LayoutParams.height = match parent 作为 拉伸样式，否则自动设置为平移样式
 */

public class RefreshHeaderWrapper implements e_2 {

    private View mWrapperView;
    private SpinnerStyle mSpinnerStyle;

    public RefreshHeaderWrapper(View wrapper) {
        this.mWrapperView = wrapper;
        // Uses its own marker string, so a(View) here and in the footer wrapper never match each
        // other's views.
        this.mWrapperView.setTag("TAG_REFRESH_HEADER_WRAPPER".hashCode(), "TAG_REFRESH_HEADER_WRAPPER");
    }

    public static boolean a(View view) {
        return "TAG_REFRESH_HEADER_WRAPPER".equals(view.getTag("TAG_REFRESH_HEADER_WRAPPER".hashCode()));
    }

    @Override
    public View getView() {
        return mWrapperView;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Cached after the first call; later layout changes to the view are ignored.
        if (mSpinnerStyle != null) {
            return mSpinnerStyle;
        }

        ViewGroup.LayoutParams lp = mWrapperView.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            // A null style on SmartRefreshLayout's params is stored, then replaced by the height
            // rule below.
            mSpinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).b;
            if (mSpinnerStyle != null) {
                return mSpinnerStyle;
            }
        }

        // MATCH_PARENT (-1) gives Scale. A fixed height, WRAP_CONTENT or missing params give
        // Translate. The footer's rule is height 0 instead.
        if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            mSpinnerStyle = SpinnerStyle.Scale;
        } else {
            mSpinnerStyle = SpinnerStyle.Translate;
        }

        return mSpinnerStyle;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.g kernel, int height, int extendHeight) {
        ViewGroup.LayoutParams lp = mWrapperView.getLayoutParams();
        // Params of any other class leave the kernel uncalled.
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            SmartRefreshLayout.LayoutParams wlp = (SmartRefreshLayout.LayoutParams) lp;
            kernel.a(wlp.a);
        }

    }

    @Override
    public void d(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void c(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public int a(h layout, boolean success) {
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(h refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void a(h refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
