/*
 * Base for dialogs whose content and window shape come from subclass hooks. onCreate calls
 * setupDialog, which inflates getLayoutId and hands the view to initViews before it becomes the
 * content view. It then applies gravity, margin, width and height from the hooks and makes the
 * window background transparent. A touch-down on the dialog hides the soft keyboard for the
 * focused view.
 */
package com.xt.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.minerix.dvrecord.R;

public abstract class BaseDialog extends Dialog {
    protected View contentView;

    /**
     * Looked up during field initialization, which runs after the Dialog constructor, so
     * getContext is already set.
     */
    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);

    private Context context;

    protected abstract void initViews(View view);

    protected abstract int getGravity();

    protected float getHorizontalMargin() {
        return 0;
    }

    protected abstract int getWindowWidth();

    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public abstract int getLayoutId();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public BaseDialog(Context context) {
        // The default theme is the app's ThemeBaseDialog style.
        this(context, R.style.ThemeBaseDialog);
    }

    protected void setupDialog() {
        // Inflated with no parent, so the window params set below decide the size.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews(contentView);
        setContentView(contentView);

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // horizontalMargin is a fraction of the screen width rather than pixels, and the default 0
        // means no margin.
        params.horizontalMargin = getHorizontalMargin();
        win.setGravity(getGravity());
        params.width = getWindowWidth();
        params.height = getWindowHeight();
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The keyboard is hidden only on touch-down and only when the focused view has a window
        // token. The event still goes to the default handler.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }
        return super.onTouchEvent(ev);
    }

}
