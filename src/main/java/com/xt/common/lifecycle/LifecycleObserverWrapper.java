package com.xt.common.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.i;
import androidx.lifecycle.q;

class LifecycleObserverWrapper implements q {

    final PostObserveTask task;

    LifecycleObserverWrapper(PostObserveTask task) {
        this.task = task;
    }

    /**
     * SimpleObserver.onChanged always runs, even after the owner is destroyed. a(o) runs only when
     * the owner is non-null and its lifecycle is not DESTROYED.
     */
    @Override
    public void a(Object o) {
        q observer = this.task.observer;

        if (observer instanceof SimpleObserver) {
            SimpleObserver sb = ((SimpleObserver) observer);
            sb.onChanged(o);
        }

        i i = this.task.owner;

        if (i != null && i.getLifecycle().a() != Lifecycle.State.DESTROYED) {
            this.task.observer.a(o);
        }
    }

}
