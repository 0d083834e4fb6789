/*
 * Handles clicks for PasswordToggle by flipping the owner's package-private visible flag and then
 * reapplying icon and input type through updateView, so the flag must change first.
 */
package com.minerix.dvrecord.util;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class PasswordToggleListener implements View.OnClickListener {
    final PasswordToggle owner;
    final ImageView view;
    final EditText editText;

    PasswordToggleListener(PasswordToggle owner, ImageView view, EditText editText) {
        this.owner = owner;
        this.view = view;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        owner.visible = !owner.visible;
        owner.updateView(view, editText);
    }
}
