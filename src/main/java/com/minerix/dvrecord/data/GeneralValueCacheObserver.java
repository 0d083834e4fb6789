/*
 * Observer placed between a stream of general value replies and a downstream observer. It forwards
 * onSubscribe and stores each reply in the cache keyed by cmd. On completion it emits the whole
 * generalValues map once and then completes.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class GeneralValueCacheObserver implements Observer<GeneralXmlValueBean> {
    final DeviceInfoCache cache;
    final Observer observer;

    GeneralValueCacheObserver(DeviceInfoCache cache, Observer observer) {
        this.cache = cache;
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onNext(GeneralXmlValueBean bean) {
        // Each reply replaces any earlier one with the same cmd, so later replies win.
        cache.generalValues.put(bean.getCmd(), bean);
    }

    @Override
    public void onError(Throwable e) {
        // Unlike VersionCacheObserver, the cached map is not emitted on error.
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onNext(cache.generalValues);
        observer.onComplete();
    }
}
