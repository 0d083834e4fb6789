/*
 * Wraps Activity.overridePendingTransition in three fixed animation pairs, so callers choose an
 * enter, exit or no animation by name right after starting or finishing an activity.
 */
package com.minerix.dvrecord.core.util;

import android.app.Activity;

import com.minerix.dvrecord.R;

public class ActivityAnim {
    private static void overridePendingTransition(int enterAnim, int exitAnim, Activity activity) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void exitTransition(Activity activity) {
        overridePendingTransition(R.anim.anim_no, R.anim.anim_exit, activity);
    }

    public static void clearTransition(Activity activity) {
        // Zero for both resources means neither the incoming nor the outgoing activity animates.
        overridePendingTransition(0, 0, activity);
    }

    public static void enterTransition(Activity activity) {
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_no, activity);
    }
}
