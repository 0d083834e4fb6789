/*
 * Bridges a list selection to a result callback and then dismisses the dialog it holds.
 * DialogUtils creates it before the dialog exists and attaches the dialog afterwards.
 */
package com.minerix.dvrecord.dialog;

import android.app.Dialog;

import com.minerix.dvrecord.interfaces.DialogHolder;
import com.minerix.dvrecord.interfaces.ResultCallback;

/**
 * 将选择结果转发给回调，并关闭所持有的对话框
 */
final class DialogCallbackAdapter extends DialogHolder {

    final ResultCallback callback;

    DialogCallbackAdapter(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    public void onResult(Object item) {
        // Items must implement SelectableListAdapter.Titled, or this cast throws.
        handleSelection((SelectableListAdapter.Titled) item);
    }

    public void handleSelection(SelectableListAdapter.Titled titled) {
        callback.onResult(titled);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
