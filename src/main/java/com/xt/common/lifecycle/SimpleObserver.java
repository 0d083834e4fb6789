package com.xt.common.lifecycle;

import androidx.lifecycle.Observer;

/**
 * Empty. LifecycleObserverWrapper calls onChanged for every value, whatever the owner's state.
 */
public class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onChanged(final T data) {

    }
}
