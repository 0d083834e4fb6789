/*
 * Sends one key press on its own thread through Instrumentation, blocking that thread until the
 * down and up events are handled; any exception is printed and dropped.
 */
package com.valratix.lib.utils;

import android.app.Instrumentation;

final class KeyEventThread extends Thread {
    final int keyCode;

    KeyEventThread(int keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
