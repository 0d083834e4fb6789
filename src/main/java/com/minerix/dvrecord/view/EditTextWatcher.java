/*
 * Abstract TextWatcher that pairs an EditText with a value of type T; subclasses supply the text
 * callbacks and use getValue and setValue.
 */
package com.minerix.dvrecord.view;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 此类保存edittext与value的绑定
 */
public abstract class EditTextWatcher<T> implements TextWatcher {
    protected EditText editText;
    private T value;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
