/*
 * Runnable that fills a DeviceInfoCache for one callback in three steps. It first reports what is
 * already cached, then calls loadCache, then fetches the SSID reply with DataService.getSsid on
 * the running thread. A non-null reply is stored and reported once more.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.SsidXmlBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

class CacheLoader implements Runnable {
    final DeviceInfoCache cache;
    final ResultCallback callback;

    CacheLoader(DeviceInfoCache cache, ResultCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void run() {
        cache.notifyCache(callback);
        cache.loadCache(callback);

        SsidXmlBean ssidXmlBean = DataService.getSsid();
        if(ssidXmlBean != null) {
            // The cmd is set before the put so the entry is keyed by 3029 whatever cmd the parsed
            // reply carried. A null reply skips both the put and the second notify.
            ssidXmlBean.setCmd("3029");
            cache.commands.put(ssidXmlBean.getCmd(), ssidXmlBean);
            cache.notifyCache(callback);
        }
    }
}
