/*
 * Shows a centered dialog from the dialog_progress layout with a title, a message, a seek bar used
 * as a progress display and a progress text. create shows the dialog first so that initViews has
 * assigned the view fields before the title and message are set. Updating the progress is left to
 * callers through the public progressBar and progressText fields.
 */
package com.minerix.dvrecord.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.view.dialog.BaseDialog;
import com.xt.common.dialog.CenterDialog;

public class ProgressDialog extends CenterDialog implements BaseDialog {

    public TextView titleView;
    public TextView messageView;
    public AppCompatSeekBar progressBar;
    public TextView progressText;

    public ProgressDialog(Context context) {
        super(context);
    }

    public static ProgressDialog create(Context context, String message, boolean persistent) {
        final ProgressDialog dialog = new ProgressDialog(context);

        dialog.show();
        dialog.titleView.setText(R.string.firmware_download);
        dialog.messageView.setText(message);
        // When persistent is false, the dialog is dismissed right after its text is set, so the
        // returned instance is already closed.
        if (!persistent) dialog.dismiss();
        return dialog;
    }


    @Override
    protected int getWindowWidth() {
        return ConvertUtils.dp2px(269);
    }

    @Override
    protected void initViews(View view) {
        titleView = view.findViewById(R.id.textViewTitle);
        messageView = view.findViewById(R.id.textViewContent);

        progressText = view.findViewById(R.id.tvProgress);
        progressBar = view.findViewById(R.id.seekBar);
        // Disabling the seek bar keeps the user from dragging it, so only code changes its
        // position.
        progressBar.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }
}
