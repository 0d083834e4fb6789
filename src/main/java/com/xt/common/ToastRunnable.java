/*
 * Shows one toast with the application context when run and skips null or empty text; DisplayUtils
 * posts it to its worker Handler, and it holds DisplayUtils.LOCK while showing.
 */
package com.xt.common;

import android.text.TextUtils;
import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final CharSequence text;

    final int duration;

    ToastRunnable(CharSequence text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        synchronized (DisplayUtils.LOCK) {
            if (!TextUtils.isEmpty(text)) {
                Toast.makeText(AppCommonContextUtils.getAppContext(), text, duration).show();
            }
        }
    }
}
