/*
 * Checks LifecycleLiveData's delivery rules with owners whose lifecycle the test sets by hand. A
 * posted value reaches a plain observer only while its owner is active, but a SimpleObserver gets
 * it even on a destroyed owner. The main looper is idled after postValue so that the posted value
 * is delivered before the assertions.
 */
package com.xt.common.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleLiveDataTest {
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        /**
         * Applies the states in order, so the dead owner passes through CREATED before reaching
         * DESTROYED.
         */
        Owner(Lifecycle.State... states) {
            for (Lifecycle.State s : states) {
                registry.setCurrentState(s);
            }
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void postedValueReachesActiveOwnerOnlyButSimpleObserverAlways() {
        LifecycleLiveData<String> data = new LifecycleLiveData<>();
        List<String> active = new ArrayList<>();
        List<String> destroyed = new ArrayList<>();
        List<String> simple = new ArrayList<>();
        Owner dead = new Owner(Lifecycle.State.CREATED, Lifecycle.State.DESTROYED);
        data.observe(new Owner(Lifecycle.State.RESUMED), active::add);
        data.observe(dead, destroyed::add);
        // Same destroyed owner as the plain observer above, so only the observer type differs.
        data.observe(dead, new SimpleObserver<String>() {
            @Override
            public void onChanged(String s) {
                simple.add(s);
            }
        });
        data.postValue("on");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("on"), active);
        assertEquals(List.of(), destroyed);
        assertEquals(List.of("on"), simple);
    }
}
