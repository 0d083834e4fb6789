package com.minerix.dvrecord.view;

class DialogStartTask implements Runnable {

    final MyCustomDialog dialog;

    DialogStartTask(MyCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.updateTopMargin();
    }
}
