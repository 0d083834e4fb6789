/*
 * Factory that MyApplication registers as SmartRefreshLayout's default header creator, so a
 * refresh layout without its own header gets a ClassicsHeader.
 */
package com.minerix.dvrecord.application;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

class HeaderCreator implements DefaultRefreshHeaderCreater {
    final MyApplication application;

    HeaderCreator(MyApplication application) {
        this.application = application;
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // A new header view is built for each layout that asks, because one view cannot sit in two
        // parents.
        return new ClassicsHeader(context);
    }
}
