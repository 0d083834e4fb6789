package com.xt.common.lifecycle;

import androidx.lifecycle.i;
import androidx.lifecycle.p;
import androidx.lifecycle.q;

import com.xt.common.ThreadUtils;

public class LifecycleLiveData<T> extends p<T> {

    // Registers the observer on the main thread.
    @Override
    public void a(i owner, final q<? super T> observer) {
        // The wrapper is registered without the owner, so it checks the owner's state itself on
        // every value.
        ThreadUtils.runOnMain(new PostObserveTask(this, observer, owner));
    }

}
