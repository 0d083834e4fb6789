/*
 * Builds and shows a single-choice list dialog. The chosen item goes to the callback, and then the
 * dialog closes.
 */
package com.minerix.dvrecord.dialog;

import android.app.Dialog;
import android.content.Context;

import com.minerix.dvrecord.interfaces.ResultCallback;

import java.util.List;

public class DialogUtils {
    public static <T extends SelectableListAdapter.Titled> Dialog showListDialog(
            Context context, String title, List<T> items, T selected, ResultCallback<T> callback) {
        ListDialog.Builder builder = new ListDialog.Builder(context);
        DialogCallbackAdapter holder = new DialogCallbackAdapter(callback);
        SelectableListAdapter<T> adapter = new SelectableListAdapter<>(context, items, selected, holder);
        builder.setTitle(title).
                setAdapter(adapter).
                setItemDecoration(adapter.getItemDecoration());
        Dialog dialog = builder.create();
        // The adapter needed the holder when it was built, but the dialog exists only after
        // create, so it is attached here, before show.
        holder.setDialog(dialog);
        dialog.show();
        return dialog;
    }

}
