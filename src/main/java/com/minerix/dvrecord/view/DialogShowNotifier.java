/*
 * Runnable that calls the dialog's showListener, if one is set, passing null as its argument.
 */
package com.minerix.dvrecord.view;

class DialogShowNotifier implements Runnable {
    final MyCustomDialog dialog;

    DialogShowNotifier(MyCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.showListener == null) return;
        dialog.showListener.onShow(null);
    }
}
