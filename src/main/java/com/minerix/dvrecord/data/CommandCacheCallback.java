/*
 * Callback that merges a list of command replies into the DeviceInfoCache commands map, keyed by
 * each reply's cmd, then notifies the wrapped callback once.
 */
package com.minerix.dvrecord.data;

import android.text.TextUtils;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;
import com.minerix.dvrecord.interfaces.ResultCallback;

import java.util.List;

class CommandCacheCallback implements ResultCallback<List<GeneralXmlValueBean>> {
    final DeviceInfoCache cache;
    final ResultCallback callback;

    CommandCacheCallback(DeviceInfoCache cache, ResultCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onResult(List<GeneralXmlValueBean> beans) {
        // A null or empty list changes nothing and sends no notification.
        if (beans != null && beans.size() > 0) {
            for (GeneralXmlValueBean bean : beans) {
                if (bean == null) continue;

                // Null entries and entries with an empty cmd are skipped. A repeated cmd
                // overwrites the earlier entry, so the last one in the list wins.
                if (!TextUtils.isEmpty(bean.getCmd())) {
                    cache.commands.put(bean.getCmd(), bean);
                }
            }

            // Sent once after the loop, even when every entry was skipped.
            cache.notifyCache(callback);
        }
    }
}
