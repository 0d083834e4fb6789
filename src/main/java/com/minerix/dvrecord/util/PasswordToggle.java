/*
 * Ties an eye icon to a password field so each tap flips between hidden and shown text; the
 * visible flag holds the state and updateView applies it to both views.
 */
package com.minerix.dvrecord.util;

import android.widget.EditText;
import android.widget.ImageView;

import com.minerix.dvrecord.R;

public class PasswordToggle {
    boolean visible = false;

    public PasswordToggle(ImageView view, EditText editText) {
        view.setOnClickListener(new PasswordToggleListener(this, view, editText));
        // Applies the initial hidden state at once so the icon and the field agree before the
        // first tap.
        updateView(view, editText);
    }

    public void updateView(ImageView view, EditText editText) {
        if (visible) {
            view.setBackgroundResource(R.drawable.icon_eyes_white);
        } else {
            view.setBackgroundResource(R.drawable.icon_eyesno_white);
        }
        EditTextHelper.setPasswordVisible(visible, editText);
    }
}
