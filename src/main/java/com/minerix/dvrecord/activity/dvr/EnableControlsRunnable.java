/*
 * Re-enables both photo controls after takePhoto returns null or a status that DataService does
 * not treat as success.
 */
package com.minerix.dvrecord.activity.dvr;

class EnableControlsRunnable implements Runnable {
    final TakePhotoRunnable owner;

    EnableControlsRunnable(TakePhotoRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.activity.photoButton.setEnabled(true);
        this.owner.owner.activity.photoLandscapeView.setEnabled(true);
    }
}
