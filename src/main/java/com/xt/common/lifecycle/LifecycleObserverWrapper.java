package com.xt.common.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

class LifecycleObserverWrapper implements Observer {

    final PostObserveTask task;

    LifecycleObserverWrapper(PostObserveTask task) {
        this.task = task;
    }

    /**
     * SimpleObserver.onChanged always runs, even after the owner is destroyed. Any other observer's
     * onChanged runs only when the owner is non-null and its lifecycle is not DESTROYED.
     */
    @Override
    public void onChanged(Object o) {
        Observer observer = this.task.observer;

        if (observer instanceof SimpleObserver) {
            SimpleObserver simpleObserver = (SimpleObserver) observer;
            simpleObserver.onChanged(o);
            return;
        }

        LifecycleOwner owner = this.task.owner;

        if (owner != null && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            this.task.observer.onChanged(o);
        }
    }

}
