package com.minerix.dvrecord.fragments;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Shows the given message as a short toast when run; the owner only marks who posted it.
 */
public class ToastTask implements Runnable {
    final Object fragment;
    final String message;

    public ToastTask(Object fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // Shows the message as a short toast on the thread that runs it.
        ToastUtils.showShort(message);
    }
}
