/*
 * Centered dialog with a title, a text field, and Cancel and OK buttons. The title can be set
 * before or after the views are bound: setTitle stores it and updates the view if it exists, and
 * initViews applies whatever was stored. Subclasses add setup through the no-argument initViews
 * and can keep the dialog open on OK through shouldIntercept.
 */
package com.minerix.dvrecord.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.xt.common.dialog.CenterDialog;

public class InputDialog extends CenterDialog {
    private String title;
    private boolean passwordMode;
    private String hint;
    public EditText etInput;
    public TextView titleView;

    private ResultCallback<InputDialog> callback;

    public InputDialog(Context context, boolean passwordMode) {
        super(context);
        this.passwordMode = passwordMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_alertview_input;
    }

    @Override
    protected final void initViews(View dialogInflatedView) {
        etInput = dialogInflatedView.findViewById(R.id.etPwd);
        titleView = dialogInflatedView.findViewById(R.id.tvTitle);
        if (title != null) {
            titleView.setText(title);
        }
        if (hint != null) {
            etInput.setHint(hint);
        }

        // Password mode caps input at 26 characters and accepts only ASCII letters and digits.
        // setFilters replaces any earlier filters.
        if (passwordMode) {
            etInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etInput.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(26),
                    DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
            });
        }

        dialogInflatedView.findViewById(R.id.textVCancel).setOnClickListener(this);
        dialogInflatedView.findViewById(R.id.textVOk).setOnClickListener(this);

        // The view-taking initViews is final, so this hook is where subclasses add setup, and it
        // runs after all fields are bound.
        initViews();
    }

    /**
     * Whether OK is handled by the subclass instead of closing the dialog; by default it closes.
     */
    protected boolean shouldIntercept() {
        return false;
    }

    @Override
    protected int getWindowWidth() {
        // 269 dp, converted to pixels for the current screen density.
        return ConvertUtils.dp2px(269);
    }

    protected void initViews() {
    }

    public InputDialog setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textVCancel:
                dismiss();
                break;
            case R.id.textVOk:
                // With a callback set, the dialog stays open and the callback receives the dialog
                // itself, so it can read etInput and decide when to close. Without one, OK closes
                // the dialog unless a subclass intercepts.
                if (callback != null) {
                    callback.onResult(this);
                } else if (!shouldIntercept()) {
                    dismiss();
                }
                break;
        }
    }
}
