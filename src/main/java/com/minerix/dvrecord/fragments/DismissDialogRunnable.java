/*
 * Posted task that closes the select fragment's dialog if it is still on screen, and only then
 * notifies the fragment's listener, so a dialog that is already gone produces no notification.
 */
package com.minerix.dvrecord.fragments;

class DismissDialogRunnable implements Runnable
{
    final MediaSelectFragment selectFragment;

    DismissDialogRunnable(MediaSelectFragment selectFragment)
    {
        this.selectFragment = selectFragment;
    }

    @Override
    public void run()
    {
        if (selectFragment.dialog != null && selectFragment.dialog.isShowing())
        {
            selectFragment.dialog.dismiss();
            selectFragment.notifyListener();
        }
    }
}
