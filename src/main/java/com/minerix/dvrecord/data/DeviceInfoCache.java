/*
 * Singleton cache of device data: command values keyed by command code, general values, and
 * version replies keyed by "3012", "9056" or "9057". Versions are fetched through DataService only
 * for codes that are requested and not yet cached. Results return through helper observers and
 * callbacks that are given this instance. Command-cache callbacks are posted to the main thread.
 */
package com.minerix.dvrecord.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.interfaces.CmdValue;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.receiver.NetworkChangeReceiver;
import com.xt.common.ThreadUtils;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeviceInfoCache {
    /**
     * putCommand updates an existing entry in place, so a CmdValue returned by getCommand also
     * shows later values.
     */
    HashMap<String, CmdValue> commands = new HashMap<>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    HashMap<String, GeneralXmlValueBean> generalValues = new HashMap<>();

    final void notifyCache(final ResultCallback<HashMap<String, CmdValue>> callback) {
        // An empty cache gives no callback at all, not an empty map.
        if (callback == null || commands.size() <= 0) return;

        mainHandler.post(new CacheCallbackPoster(this, callback));
    }

    HashMap<String, VersionXmlBean> versions = new HashMap<>();

    final void loadCache(ResultCallback<HashMap<String, CmdValue>> callback) {
        DataService.requestCommandList(new CommandCacheCallback(this, callback));
    }

    private DeviceInfoCache() {
        // Runs in the private constructor, so the listener is added once, when getInstance first
        // loads SingletonHolder.
        NetworkChangeReceiver.addListener(new NetworkChangeHandler(this));
    }

    public void clearAll() {
        // versions is not cleared here, so cached version replies survive clearAll.
        commands.clear();
        generalValues.clear();
    }

    public static DeviceInfoCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void loadCommands(final ResultCallback<HashMap<String, CmdValue>> callback) {
        ThreadUtils.execute(new CacheLoader(this, callback));
    }

    /**
     * Same as the five-argument loadVersions with showStatus set to true.
     */
    public void loadVersions(
            final Observer<HashMap<String, VersionXmlBean>> observer,
            boolean load3012,
            boolean load9056,
            boolean load9057) {
        loadVersions(observer, load3012, load9056, load9057, true);
    }

    public void loadVersions(
            final Observer<HashMap<String, VersionXmlBean>> observer,
            boolean load3012,
            boolean load9056,
            boolean load9057,
            boolean showStatus) {
        if (observer == null) return;

        // Example: load3012 with "3012" cached and load9056 with "9056" missing requests only
        // "9056". If nothing requested is missing, the cached map is delivered at once on the
        // caller's thread.
        boolean shouldLoad = false;
        if (load3012 && versions.get("3012") == null) shouldLoad = true;
        if (load9056 && versions.get("9056") == null) shouldLoad = true;
        if (load9057 && versions.get("9057") == null) shouldLoad = true;

        if (!shouldLoad) {
            // Only onNext is called on this path, with no onComplete.
            observer.onNext(versions);
            return;
        }

        DataService.fetchVersion(new VersionCacheObserver(this, observer),
                load3012 && versions.get("3012") == null,
                load9056 && versions.get("9056") == null,
                load9057 && versions.get("9057") == null, showStatus
        );
    }

    public void putVersion(VersionXmlBean bean) {
        // Replies with no command code or an empty version are not cached, so they are requested
        // again next time.
        if (bean == null || bean.getCmd() == null || TextUtils.isEmpty(bean.getVersion()))
            return;

        versions.put(bean.getCmd(), bean);
    }

    /**
     * Asks for all three codes with showStatus false. If all three are cached, no request is made.
     */
    public void refreshStatus(ResultCallback<Disposable> callback) {
        loadVersions(new VersionPrefsObserver(this, callback),
                true, true, true, false);
    }

    public void loadGeneralValues(Observer<HashMap<String, GeneralXmlValueBean>> observer,
            boolean skipExtra) {
        if (observer == null) return;

        // The posted task and the fetch are both started here; the fetch does not wait for the
        // posted task to run.
        mainHandler.post(new GeneralCallbackPoster(this, observer));
        DataService.fetchValue(new GeneralValueCacheObserver(this, observer), skipExtra);
    }

    public CmdValue getCommand(String cmd) {
        return commands.get(cmd);
    }

    public void setCommandValue(String cmd, String value) {
        // A new bean is built so that putCommand can either copy its value into an existing entry
        // or store the bean itself.
        GeneralXmlValueBean bean = new GeneralXmlValueBean();
        bean.setCmd(cmd);
        bean.setCmdValue(value);

        putCommand(bean);
    }

    private void putCommand(CmdValue value) {
        // Values with a null or empty command code are dropped silently.
        if (value == null || TextUtils.isEmpty(value.getCmd())) return;

        CmdValue existing = commands.get(value.getCmd());
        if (existing != null) {
            existing.setCmdValue(value.getCmdValue());
        } else {
            commands.put(value.getCmd(), value);
        }
    }

    /**
     * Class initialization of this holder creates the instance lazily, once, on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static final DeviceInfoCache INSTANCE = new DeviceInfoCache();
    }
}
