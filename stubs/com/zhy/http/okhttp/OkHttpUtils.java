// Stand-in for zhy okhttputils 2.6.x (not served): entry point that holds the OkHttpClient and the main-thread handler.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        mOkHttpClient = client == null ? new OkHttpClient() : client;
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            if (sInstance == null) {
                sInstance = new OkHttpUtils(client);
            }
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * A main-looper Handler here; the library's 2.6 releases return an Executor from their
     * Platform instead.
     */
    public Handler getDelivery() {
        return mDelivery;
    }
}
