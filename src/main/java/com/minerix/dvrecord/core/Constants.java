package com.minerix.dvrecord.core;

import android.os.Environment;

/**
 * Description:    常量
 */
public interface Constants
{

    /**
     * Evaluated once, when the interface is first used. It ends with a slash, so file names can be
     * appended directly.
     */
    String storageDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/MinerixDvr/";

    /**
     * Each value equals its index.
     */
    int[] switchValues = new int[] { 0, 1 };

    int[] stateValues = new int[] { 0, 1, 2 };

    String[] statusLabels = new String[] { "正常", "异常" };

    String headDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/2300/head/";
    /**
     * Has no trailing slash.
     */
    String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
}
