/*
 * Switches an EditText between hidden and visible password input.
 */
package com.minerix.dvrecord.util;

import android.graphics.Typeface;
import android.text.InputType;
import android.widget.EditText;

public class EditTextHelper {
    public static void setPasswordMode(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public static void setPasswordVisible(boolean visible, EditText editText) {
        if (visible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            setPasswordMode(editText);
        }
        // Password input types switch the field to a monospace typeface, so the default typeface
        // is set again after each change to keep the text looking the same in both modes.
        editText.setTypeface(Typeface.DEFAULT);
    }
}
