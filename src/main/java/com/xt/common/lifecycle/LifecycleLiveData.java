/*
 * LiveData whose observe registers observers on the main thread, wrapping each one so that
 * delivery is decided by the owner's lifecycle state.
 */
package com.xt.common.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.xt.common.ThreadUtils;

public class LifecycleLiveData<T> extends MutableLiveData<T> {

    // Registers the observer on the main thread.
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        ThreadUtils.runOnMain(new PostObserveTask(this, observer, owner));
    }

}
