/*
 * Runnable that makes the dialog focusable in touch mode and then requests focus for it.
 */
package com.minerix.dvrecord.view;

class DialogFocusTask implements Runnable {

    final MyCustomDialog dialog;

    DialogFocusTask(MyCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.setFocusableInTouchMode(true);
        dialog.requestFocus();
    }
}
