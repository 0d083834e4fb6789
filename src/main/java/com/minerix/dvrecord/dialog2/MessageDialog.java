/*
 * Shows a centered tip dialog with a title, a message, and cancel and OK buttons from the
 * dialog_my layout. initViews assigns the view fields, and create relies on them being set once
 * show returns, which is why it calls show before setting any text. Cancel always dismisses the
 * dialog, while OK gets only the listener passed to create, so closing the dialog after OK is up
 * to that listener.
 */
package com.minerix.dvrecord.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.view.dialog.BaseDialog;
import com.xt.common.dialog.CenterDialog;

public class MessageDialog extends CenterDialog implements BaseDialog {

    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView okView;

    public MessageDialog(Context context) {
        super(context);
    }

    public static MessageDialog create(Context context, String message, View.OnClickListener listener) {
        final MessageDialog dialog = new MessageDialog(context);

        dialog.show();
        dialog.titleView.setText(R.string.TipTitle);
        dialog.messageView.setText(message);
        dialog.okView.setOnClickListener(listener);
        return dialog;
    }

    @Override
    protected int getWindowWidth() {
        // The width is fixed at 269 dp, converted to pixels for the current screen density.
        return ConvertUtils.dp2px(269);
    }

    @Override
    protected void initViews(View view) {
        titleView = view.findViewById(R.id.textViewTitle);
        messageView = view.findViewById(R.id.textViewContent);

        //取消按钮
        cancelView = view.findViewById(R.id.textViewCancel);

        //确定按钮
        okView = view.findViewById(R.id.textViewOk);
        cancelView.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_my;
    }

}
