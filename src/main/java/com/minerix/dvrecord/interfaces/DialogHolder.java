package com.minerix.dvrecord.interfaces;

import android.app.Dialog;

/**
 * A result callback that keeps the dialog it was shown with, so it can close it.
 */
public abstract class DialogHolder<T> implements ResultCallback<T> {
    private Dialog dialog;

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
