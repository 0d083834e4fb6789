/*
 * Wraps a plain View so it can act as a footer through d_2. The constructor tags the view, and the
 * static a(View) recognises that tag. getSpinnerStyle picks a style from the view's layout params
 * and caches it. a(g, int, int) hands a layout-param value to the kernel. Every other callback is
 * empty or returns a fixed value, so none of them reaches the wrapped view.
 */
package com.scwang.smartrefresh.layout.b;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.d_2;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 底部上拉加载包装
 *      1、普通的View默认作为平移样式
 *      2、LayoutParams.height = 0 作为 缩放样式，否则自动设置为平移样式
 */

public class RefreshFooterWrapper implements d_2 {

    private View mWrapperView;
    private SpinnerStyle mSpinnerStyle;

    public RefreshFooterWrapper(View wrapper) {
        this.mWrapperView = wrapper;
        // The key is the hash of the marker string and the value is the string itself; a(View)
        // compares the value stored under that key.
        this.mWrapperView.setTag("TAG_REFRESH_FOOTER_WRAPPER".hashCode(), "TAG_REFRESH_FOOTER_WRAPPER");
    }

    public static boolean a(View view) {
        return "TAG_REFRESH_FOOTER_WRAPPER".equals(view.getTag("TAG_REFRESH_FOOTER_WRAPPER".hashCode()));
    }

    @Override
    public View getView() {
        return mWrapperView;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The style is decided once and cached, so later changes to the view's layout params don't
        // alter it.
        if (mSpinnerStyle != null) {
            return mSpinnerStyle;
        }

        ViewGroup.LayoutParams lp = mWrapperView.getLayoutParams();
        // A style set on SmartRefreshLayout's own params wins; a null style there falls through to
        // the height rule below.
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            mSpinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).b;
            if (mSpinnerStyle != null) {
                return mSpinnerStyle;
            }
        }

        // Height 0 gives Scale. Any other height, such as WRAP_CONTENT (-2) or 120, or no params
        // at all, gives Translate.
        if (lp != null && lp.height == 0) {
            mSpinnerStyle = SpinnerStyle.Scale;
        } else {
            mSpinnerStyle = SpinnerStyle.Translate;
        }

        return mSpinnerStyle;
    }

    @Override
    public void a(g kernel, int height, int maxDragHeight) {
        ViewGroup.LayoutParams lp = mWrapperView.getLayoutParams();
        // Only SmartRefreshLayout's params carry the a value; with other params the kernel is not
        // called.
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            SmartRefreshLayout.LayoutParams wlp = (SmartRefreshLayout.LayoutParams) lp;
            kernel.b(wlp.a);
        }
    }

    @Override
    public void a(float percent, int offset, int offsetMax) {
    }

    @Override
    public void a(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void a(h refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void b(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public int a(h refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void a(h refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean a() {
        return false;
    }
}
