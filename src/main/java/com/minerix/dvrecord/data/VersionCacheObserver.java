/*
 * Observer that collects version replies into the cache's versions map. On completion or on error
 * it emits the whole map downstream first, so the downstream still receives what was gathered when
 * the stream fails.
 */
package com.minerix.dvrecord.data;

import android.text.TextUtils;

import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VersionCacheObserver implements Observer<VersionXmlBean> {
    final DeviceInfoCache cache;
    final Observer observer;

    VersionCacheObserver(DeviceInfoCache cache, Observer observer) {
        this.cache = cache;
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onNext(VersionXmlBean bean) {
        // Null replies and replies with an empty version are dropped, leaving any earlier entry
        // for that cmd in place.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getVersion())) {
                cache.versions.put(bean.getCmd(), bean);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        observer.onNext(cache.versions);
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onNext(cache.versions);
        observer.onComplete();
    }
}
