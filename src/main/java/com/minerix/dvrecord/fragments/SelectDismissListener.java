/*
 * Calls the select fragment's onReset whenever its dialog is dismissed, so every way of closing
 * the dialog ends in the same reset.
 */
package com.minerix.dvrecord.fragments;

import android.content.DialogInterface;

class SelectDismissListener implements DialogInterface.OnDismissListener
{
    final MediaSelectFragment selectFragment;

    SelectDismissListener(MediaSelectFragment selectFragment)
    {
        this.selectFragment = selectFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        selectFragment.onReset();
    }
}
