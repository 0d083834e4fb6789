// Stand-in for SmartRefreshLayout 1.0.x (not served): the layout type passed to the creators.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();
}
