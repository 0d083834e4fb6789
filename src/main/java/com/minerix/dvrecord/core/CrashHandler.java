/*
 * Process-wide handler for uncaught exceptions. init records the handler already installed and
 * puts this singleton in its place. On a crash the stack trace is saved to LocalPrefs,
 * MyApplication.exitApp finishes all activities, and the exception then goes to the recorded
 * handler.
 */
package com.minerix.dvrecord.core;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.core.util.LocalPrefs;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:    捕获未捕获的异常，保存闪退日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    // 保持单实例
    private static CrashHandler INSTANCE = new CrashHandler();
    // 未捕获异常的处理实例
    private Thread.UncaughtExceptionHandler defaultHandler;
    // 上下文环境
    private Context context;

    private Map<String, String> infoMap = new HashMap<String, String>();

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    private CrashHandler()
    {

    }

    public static CrashHandler getInstance()
    {

        return INSTANCE;
    }

    // 保存闪退日志到本地
    private void saveCrashLog(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Each cause in the chain is printed again after the top trace, so the saved text holds
        // the full chain.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        try {
            // Stored under one fixed key with the time and device model in front, so each crash
            // overwrites the log of the one before.
            LocalPrefs.putString("crash_2300", TimeUtils.getNowString() + DeviceUtils.getModel() + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 捕获到未捕获的异常时执行
    // t是发生异常的线程
    // e闪退信息
    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        // 处理异常
        handleException(e);
        // 如果不为null,交给默认处理器
        if ( defaultHandler != null )
        {
            // The handler recorded in init still runs after the log is saved, so the usual end of
            // the crash goes ahead.
            defaultHandler.uncaughtException(t, e);
        }
    }

    // 初始化时注册该类
    // 系统发生未捕获异常时会回调该类
    public void init(Context context) {
        this.context = context;
        // 获取默认异常处理实例
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置当前类的未捕获异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * A null throwable returns false without saving or exiting; otherwise the log is saved before
     * activities are closed.
     */
    private boolean handleException(Throwable ex) {
        if ( ex == null )
        {
            return false;
        }
        // 保存闪退信息
        saveCrashLog(ex);
        // 退出
        MyApplication.exitApp();
        return true;
    }
}
