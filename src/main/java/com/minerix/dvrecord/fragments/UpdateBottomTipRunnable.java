/*
 * Posted task that writes a tip into the select fragment's dialog if the dialog is still showing.
 * When finishIfEmpty is set, it refreshes the list as a structural change and finishes the host
 * activity once no items remain.
 */
package com.minerix.dvrecord.fragments;

class UpdateBottomTipRunnable implements Runnable
{
    final MediaSelectFragment selectFragment;
    final CharSequence tip;
    final boolean finishIfEmpty;

    UpdateBottomTipRunnable(MediaSelectFragment selectFragment, CharSequence tip, boolean finishIfEmpty)
    {
        this.selectFragment = selectFragment;
        this.tip = tip;
        this.finishIfEmpty = finishIfEmpty;
    }

    @Override
    public void run()
    {
        if (selectFragment.dialog != null && selectFragment.dialog.isShowing())
        {
            selectFragment.dialog.setBottomTip(tip);
        }
        if (finishIfEmpty)
        {
            // Passing true runs the change path of notifyAdapterChanged before the count is read,
            // so the empty check sees the refreshed list.
            selectFragment.notifyAdapterChanged(true);
            if (selectFragment.getItemCount() <= 0)
            {
                // The UI is refreshed before the activity finishes.
                selectFragment.refreshUi();
                selectFragment.getActivity().finish();
            }
        }
    }
}
