package com.xt.common.lifecycle;

import androidx.lifecycle.q;

/**
 * Both methods are empty. LifecycleObserverWrapper calls onChanged before a for every value.
 */
public class SimpleObserver<T> implements q<T> {

    public void onChanged(final T data) {

    }

    @Override
    public void a(T data) {

    }
}
