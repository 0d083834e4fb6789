/*
 * Factory that MyApplication registers as SmartRefreshLayout's default footer creator, so a
 * refresh layout without its own footer gets a ClassicsFooter.
 */
package com.minerix.dvrecord.application;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

class FooterCreator implements DefaultRefreshFooterCreater {
    final MyApplication application;

    FooterCreator(MyApplication application) {
        this.application = application;
    }

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // A new footer view is built for each layout that asks, because one view cannot sit in two
        // parents.
        return new ClassicsFooter(context);
    }
}
