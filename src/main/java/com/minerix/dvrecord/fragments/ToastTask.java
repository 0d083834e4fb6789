package com.minerix.dvrecord.fragments;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Shows the given message as a short toast when run; the owner only marks who posted it.
 */
public class ToastTask implements Runnable {
    final Object owner;
    final String message;

    public ToastTask(Object owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // Shows the message as a short toast on the thread that runs it.
        ToastUtils.showShort(message);
    }
}
