/*
 * Runnable that calls updateTopMargin on the given dialog each time it runs.
 */
package com.minerix.dvrecord.view;

class TopMarginUpdateTask implements Runnable {

    final MyCustomDialog dialog;

    TopMarginUpdateTask(MyCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.updateTopMargin();
    }
}
