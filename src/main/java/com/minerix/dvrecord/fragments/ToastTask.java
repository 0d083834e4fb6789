package com.minerix.dvrecord.fragments;

import com.blankj.utilcode.util.ToastUtils;

class ToastTask implements Runnable {
    final MediaSelectFragment fragment;
    final String message;

    ToastTask(MediaSelectFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // Shows the message as a short toast; posted through the fragment's main-looper handler.
        ToastUtils.showShort(message);
    }
}
