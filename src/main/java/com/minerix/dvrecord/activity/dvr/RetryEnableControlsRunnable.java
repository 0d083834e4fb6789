/*
 * Re-enables both photo controls when TakePhotoRunnable stops early because checkTfCard(true)
 * returned true.
 */
package com.minerix.dvrecord.activity.dvr;

class RetryEnableControlsRunnable implements Runnable {
    final TakePhotoRunnable owner;

    RetryEnableControlsRunnable(TakePhotoRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.activity.photoButton.setEnabled(true);
        this.owner.owner.activity.photoLandscapeView.setEnabled(true);
    }
}
