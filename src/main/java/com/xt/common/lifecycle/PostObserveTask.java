package com.xt.common.lifecycle;

import androidx.lifecycle.i;
import androidx.lifecycle.q;

/**
 * This task runs on the main thread and registers a wrapper of itself with liveData.a.
 */
class PostObserveTask implements Runnable {

    final LifecycleLiveData liveData;
    final q observer;
    final i owner;

    PostObserveTask(LifecycleLiveData liveData, q observer, i owner) {
        this.liveData = liveData;
        this.observer = observer;
        this.owner = owner;
    }

    @Override
    public void run() {
        liveData.a(new LifecycleObserverWrapper(this));
    }
}
