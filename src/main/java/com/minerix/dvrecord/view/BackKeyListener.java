/*
 * Intercepts the back key for a MyCustomDialog: while the dialog is showing, back is always
 * consumed, but the dialog is dismissed only when cancelable is set.
 */
package com.minerix.dvrecord.view;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final MyCustomDialog dialog;

    BackKeyListener(MyCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog.isShowing()) {
            if (dialog.cancelable) dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
