/*
 * Runnable that shows the message given at construction as a short toast through ToastUtils when
 * it runs, such as after being posted to a view.
 */
package com.minerix.dvrecord.fragments;

import com.blankj.utilcode.util.ToastUtils;

class ShowToastRunnable implements Runnable
{
    final ImageGalleryActivity activity;
    final String message;

    ShowToastRunnable(ImageGalleryActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        ToastUtils.showShort(message);
    }
}
