/*
 * Finds the top bar in an activity's layout, sets its title and wires its back button to the
 * activity's back handling through BackPressListener.
 */
package com.minerix.dvrecord.core.util;

import android.app.Activity;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.common.topbar.view.MyTopBar;

public class TopBarHelper {
    public static MyTopBar setupTopBar(final Activity activity, int topBarId, String title) {
        final MyTopBar topBar = activity.findViewById(topBarId);
        topBar.setTitle(title);
        // Only this overload, which takes an explicit view id, also forces the title text to
        // opaque dark gray (0xff333333).
        topBar.getTvTitle().setTextColor(0xff333333);
        topBar.setOnBackClickListener(new BackPressListener(activity));
        return topBar;
    }

    public static MyTopBar setupTopBar(final Activity activity, String title) {
        final MyTopBar topBar = activity.findViewById(R.id.topBar);
        topBar.setTitle(title);
        topBar.setOnBackClickListener(new BackPressListener(activity));
        return topBar;
    }
}
