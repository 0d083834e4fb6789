// Stand-in for SmartRefreshLayout 1.0.x (not served): the footer view type.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
