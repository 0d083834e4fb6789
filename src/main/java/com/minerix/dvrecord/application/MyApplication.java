/*
 * Process-wide setup and shared state for the app. onCreate stores the static instance and then
 * runs initSdks, which installs the crash handler, utilities, lifecycle callbacks, the shared HTTP
 * client, refresh-layout defaults, a network receiver and a replacement monospace font. A
 * synchronized static list records activities through addActivity and removeActivity; its last
 * element is the top activity, which exitApp, finishAllActivities and showMessageDialog use.
 * getResources pins the font scale to 1. startTimer drives device polling through
 * AppCheckCallback, which calls startTimer again when a timer finishes.
 */
package com.minerix.dvrecord.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minerix.dvrecord.core.CrashHandler;
import com.minerix.dvrecord.core.util.Logger;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.dialog2.MessageDialog;
import com.minerix.dvrecord.receiver.NetworkChangeReceiver;
import com.xt.common.AppCommonContextUtils;
import com.xt.common.CommonServices;
import com.xt.common.ThreadUtils;
import com.xt.common.ThrottledAction;
import com.xt.common.network.HttpClient;
import com.xt.wifi.AppCommonWifiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private static MyApplication instance;
    private DataService dataService;
    private ThrottledAction limiter = new ThrottledAction(100L);
    public List<Activity> activityList = new ArrayList<>();
    /**
     * Shared across threads, so it is wrapped as a synchronized list; the last added activity
     * counts as the top.
     */
    static List<Activity> activityStack = Collections.synchronizedList(
            new LinkedList<Activity>());

    /**
     * Replaced on each startTimer call and stopped by cancelTimer.
     */
    ThreadUtils.RepeatingTimerTask timer;

    public static void shutdownServices() {
        AppCommonWifiUtils.setWifiEnabled(false);
        CommonServices.shutdown();
    }

    /**
     * Finishes each recorded activity in the order it was added, then empties the list, so
     * getTopActivity returns null afterwards.
     */
    public static void finishAllActivities() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Activity getTopActivity() {
        // Holding the list's lock keeps the size read and the get consistent; with three
        // activities it returns index 2, and with none it returns null.
        synchronized (activityStack) {
            final int topIndex = activityStack.size() - 1;
            if (topIndex < 0) {
                return null;
            }
            return activityStack.get(topIndex);
        }
    }

    /**
     * The crash handler is installed first, so an uncaught exception from any later step goes
     * through it.
     */
    private void initSdks() {
        CrashHandler.getInstance().init(this);
        Utils.init(this);
        AppCommonContextUtils.init(getApplicationContext());
        registerLifecycleCallbacks();
        initHttpClient();
        initRefreshLayouts();
        NetworkChangeReceiver.register(this, new NetworkChangeReceiver());
        loadFont(this, "font/苹果丽黑(W3)－HIRAGINO SANS GB W3.OTF");
    }



    /**
     * Cookies persist in shared preferences and survive restarts. CLEARTEXT is in the allowed
     * specs because the device URL in Constants is plain http.
     */
    private void initHttpClient() {
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(getApplicationContext()));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS,
                        ConnectionSpec.COMPATIBLE_TLS,
                        ConnectionSpec.CLEARTEXT))
                .build();
        OkHttpUtils.initClient(client);
        HttpClient.init();
    }

    private void initRefreshLayouts() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new HeaderCreator(this));
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new FooterCreator(this));
    }

    private void registerLifecycleCallbacks() {
        // Activity lifecycle callbacks exist only from API 14 on, so older systems skip the
        // registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load before
        // initSdks runs.
        androidx.multidex.MultiDex.install(base);
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void cancelTimer() {
        // Does nothing when no timer was ever started.
        if (timer != null) {
            timer.cancel();
        }
    }

    public DataService getDataService() {
        // Created on the first call and reused after that.
        if (dataService == null) {
            dataService = new DataService();
        }
        return dataService;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration newConfig = resources.getConfiguration();
        // Any font scale other than 1 is replaced by a default Configuration and pushed back into
        // the resources, so a system font size of 1.3 still renders text at 1.0.
        if (newConfig.fontScale != 1) {
            newConfig = new Configuration();
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void startTimer() {
        // Cancelling first keeps at most one timer running; each new timer gets a fresh
        // AppCheckCallback, whose onFinish comes back here.
        cancelTimer();
        timer = new ThreadUtils.RepeatingTimerTask(Integer.MAX_VALUE, 0, 5000L, new AppCheckCallback(this));
        timer.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // Calling getResources re-applies the default configuration when the system font size
            // changes while the app runs.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initSdks so code run during initialization can already reach getInstance.
        instance = this;
        initSdks();
    }

    public static void exitApp() {
        // Exceptions are swallowed so that CrashHandler, which calls this while handling a crash,
        // can still pass the error on.
        try {
            Logger.error("app exit");
            finishAllActivities();
        } catch (Exception e) {
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void showMessageDialog(String message) {
        Activity topActivity = getTopActivity();
        // No dialog is shown when there is no live top activity. The dialog cannot be cancelled
        // and its cancel button is hidden, so OK, which leads to login, is the only way out.
        if (AppCommonContextUtils.isActivityAlive(topActivity)) {
            MessageDialog dialog = MessageDialog.create(topActivity, message, null);
            dialog.setCancelable(false);
            dialog.cancelView.setVisibility(View.GONE);
            dialog.okView.setOnClickListener(new LoginRedirectListener(dialog, topActivity));
        }
    }

    public void loadFont(Context context, String fontPath) {
        // Swaps the static Typeface.MONOSPACE field, so views using the monospace family draw with
        // this asset font.
        setTypefaceField("MONOSPACE", Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    // Replaces the given static Typeface field via reflection
    private void setTypefaceField(String fieldName, Object typeface) {
        try {
            // Looked up reflectively on Typeface; a missing or inaccessible field is only printed,
            // and the default font stays.
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
