package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface OnStateChangedListener {
    /**
     * 状态改变
     *
     * @param refreshLayout SmartRefreshLayout实例
     * @param oldState      改变之前的状态
     * @param newState      改变之后的状态
     */
    void a(h refreshLayout, RefreshState oldState, RefreshState newState);
}
