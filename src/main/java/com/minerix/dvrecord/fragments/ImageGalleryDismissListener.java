/*
 * Calls the gallery's disposeRequest whenever its dialog is dismissed, so every way of closing the
 * dialog also disposes the pending request.
 */
package com.minerix.dvrecord.fragments;

import android.content.DialogInterface;

class ImageGalleryDismissListener implements DialogInterface.OnDismissListener
{
    final ImageGalleryActivity gallery;

    ImageGalleryDismissListener(ImageGalleryActivity activity)
    {
        this.gallery = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        gallery.disposeRequest();
    }
}
