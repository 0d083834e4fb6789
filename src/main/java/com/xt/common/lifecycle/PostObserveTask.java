package com.xt.common.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * This task runs on the main thread and registers a wrapper of itself with liveData.observeForever.
 */
class PostObserveTask implements Runnable {

    final LifecycleLiveData liveData;
    final Observer observer;
    final LifecycleOwner owner;

    PostObserveTask(LifecycleLiveData liveData, Observer observer, LifecycleOwner owner) {
        this.liveData = liveData;
        this.observer = observer;
        this.owner = owner;
    }

    @Override
    public void run() {
        liveData.observeForever(new LifecycleObserverWrapper(this));
    }
}
