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

    /**
     * The DVR's address, read once from the Java system properties dvr.host (default
     * 192.168.1.254), dvr.port (HTTP, default 80) and dvr.notify.port (notification socket,
     * default 3333).
     */
    String DVR_HOST = System.getProperty("dvr.host", "192.168.1.254");
    int DVR_PORT = Integer.getInteger("dvr.port", 80);
    int DVR_NOTIFY_PORT = Integer.getInteger("dvr.notify.port", 3333);
    /**
     * The device's HTTP root, without a trailing slash.
     */
    String DVR_URL = "http://" + DVR_HOST + (DVR_PORT == 80 ? "" : ":" + DVR_PORT);
}
