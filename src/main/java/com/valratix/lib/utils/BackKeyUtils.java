/*
 * Closes the current screen either by finishing the Activity behind a Context or by sending a back
 * key press. finishOrBack tries the Activity route first unless told to skip it. It falls back to
 * simulateBack, which hands the key code to a KeyEventThread so the key is sent off the calling
 * thread.
 */
package com.valratix.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

public class BackKeyUtils {

    /**
     * 尝试调用Activity的finish方法（主要是Activity，Fragment不存在finish）<br/>
     * 如果开启了onlySimulateBack或者获取不到Activiy，则尝试直接模拟Back按键返回
     *
     * @param context           用以获取Activity
     * @param onlySimulateBack 仅仅模拟Back按键<br/>
     *                          可以跳过获取Activity的过程
     */
    public static void finishOrBack(Context context, boolean onlySimulateBack) {
        if (!onlySimulateBack) {//不仅仅是模拟Back按键
            if (context instanceof Activity) {
                ((Activity) context).finish();
                return;//已结束Activity则退出
            } else {//Context不是Activity则尝试获取Activity
                // Covers contexts that wrap an Activity by asking ActivityUtils; a null result
                // falls through to the simulated back press.
                Activity activity = ActivityUtils.getActivity(context);
                if (activity != null) {
                    activity.finish();
                    return;//已结束Activity则退出
                }
            }
        }
        simulateBack();//模拟Back按键返回
    }

    /**
     * 模拟Back按键返回<br/>
     * KEYCODE_BACK = 4
     */
    public static void simulateBack() {
        sendKey(KeyEvent.KEYCODE_BACK);
    }

    /**
     * 模拟发送按键
     *
     * @param keyCode 按键的Code
     * @see {@link KeyEvent}
     */
    public static void sendKey(int keyCode) {
        new KeyEventThread(keyCode).start();
    }
}
