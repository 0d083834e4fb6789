package com.minerix.dvrecord.adapter;

import android.text.Editable;
import android.widget.EditText;

import com.minerix.dvrecord.bean.PersonInfoItemBean;
import com.minerix.dvrecord.view.EditTextWatcher;

/**
 * Writes a row's edited text back into the item the row currently shows and reports that item to
 * the adapter's listener.
 */
class PersonInfoEditWatcher extends EditTextWatcher<PersonInfoItemBean> {

    final PersonInfoAdapter adapter;

    PersonInfoEditWatcher(PersonInfoAdapter adapter, EditText editText) {
        super(editText);
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PersonInfoItemBean item = getValue();
        if (item == null) {
            return;
        }
        item.setEditValue(s.toString());
        if (adapter.itemListener != null) {
            adapter.itemListener.onResult(item);
        }
    }
}
