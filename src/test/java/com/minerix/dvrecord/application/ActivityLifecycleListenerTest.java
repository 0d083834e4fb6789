/*
 * Checks MyApplication.getTopActivity by creating two plain activities and destroying them in
 * reverse order. The top is the newest created activity that has not been destroyed, and it falls
 * back to the first one when the second is destroyed. Once both are destroyed the test only checks
 * that the top is no longer the first activity, not that it is null.
 */
package com.minerix.dvrecord.application;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleListenerTest {
    @Test
    public void topActivityIsTheLastCreatedThatIsNotDestroyed() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        assertSame(first.get(), MyApplication.getTopActivity());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        assertSame(second.get(), MyApplication.getTopActivity());
        second.destroy();
        assertSame(first.get(), MyApplication.getTopActivity());
        first.destroy();
        assertNotSame(first.get(), MyApplication.getTopActivity());
    }
}
