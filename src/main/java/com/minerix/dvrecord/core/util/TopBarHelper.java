package com.minerix.dvrecord.core.util;

import android.app.Activity;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.common.topbar.view.MyTopBar;

public class TopBarHelper {
    public static MyTopBar setupTopBar(final Activity activity, int topBarId, String title) {
        final MyTopBar mTopBar = activity.findViewById(topBarId);
        mTopBar.setTitle(title);
        mTopBar.getTvTitle().setTextColor(0xff333333);
        mTopBar.setOnBackClickListener(new BackPressListener(activity));
        return mTopBar;
    }

    public static MyTopBar setupTopBar(final Activity activity, String title) {
        final MyTopBar mTopBar = activity.findViewById(R.id.topBar);
        mTopBar.setTitle(title);
        mTopBar.setOnBackClickListener(new BackPressClickListener(activity));
        return mTopBar;
    }
}
