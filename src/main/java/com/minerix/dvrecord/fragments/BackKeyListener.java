/*
 * Consumes the back key on release while the select fragment is in edit mode, turning edit mode
 * off instead of letting the press go further; in every other case the event is passed on.
 */
package com.minerix.dvrecord.fragments;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener
{
    final MediaSelectFragment selectFragment;

    BackKeyListener(MediaSelectFragment selectFragment)
    {
        this.selectFragment = selectFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only the key-up event is tested, so the matching key-down always returns false and is
        // handled elsewhere.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
        {
            if (selectFragment.editMode)
            {
                selectFragment.setEditMode(false);
                return true;
            }
        }
        return false;
    }
}
