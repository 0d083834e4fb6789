/*
 * A FrameLayout that behaves like a dialog. Built from an Activity, it adds itself full-size over
 * the activity content, dims the background, and removes itself on dismiss. Built from a plain
 * Context, show and dismiss only toggle its visibility. visibilityState mirrors the last
 * setVisibility call and drives isShowing. The dismiss listener fires once when a shown dialog
 * becomes GONE, or when it is detached while still marked as showing. Touches outside the
 * subclass's content panel, plus a 10 dp margin, can dismiss the dialog on finger-up.
 */
package com.minerix.dvrecord.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.view.dialog.TipDialog;
import com.xt.common.WindowUtils;

public abstract class MyCustomDialog extends FrameLayout implements TipDialog {



    /**
     * Set only by the Activity constructor, and reset to false if that constructor throws. Every
     * other method checks it to choose between overlay mode and plain visibility mode.
     */
    private boolean attachedToActivity;
    private boolean cancelOnTouchOutside;
    private boolean showTopBar = false;
    private View anchorView;

    /**
     * Starts as GONE, so isShowing is false until setVisibility(VISIBLE) is called.
     */
    private int visibilityState = View.GONE;

    private Runnable focusTask = new DialogFocusTask(this);
    boolean cancelable;
    DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;


    private void notifyDismissed() {
        visibilityState = View.GONE;
        if (dismissListener != null) {
            // Passes null because no DialogInterface instance exists here.
            dismissListener.onDismiss(null);
        }
    }

    private int getTopBarHeight() {
        // Returns 0 unless the dialog is in overlay mode, the top bar was requested and the anchor
        // view was found.
        if (attachedToActivity && showTopBar && anchorView != null) {
            return anchorView.getHeight();
        }
        return 0;
    }

    public MyCustomDialog(Context context) {
        this(context, null);
    }

    public MyCustomDialog(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyCustomDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * findViewById may return null, which only zeroes the top-bar offset. Any exception thrown by
     * show() or the listener setup drops the dialog into plain visibility mode.
     */
    public MyCustomDialog(Activity activity, int topBarId, boolean isShow) {
        this(activity);
        try {
            attachedToActivity = true;
            anchorView = activity.findViewById(topBarId);
            if (isShow)
                show();
            //防止底部元素触发点击
            setClickable(true);
            // Uses View's own key listener, because this class's DialogInterface overload of
            // setOnKeyListener does nothing.
            super.setOnKeyListener(new BackKeyListener(this));

        } catch (Exception e) {
            attachedToActivity = false;
        }
    }

    @Override
    public void show() {
        showWithColor("#cc1c1c2e");
    }

    public void showWithColor(String color) {
        if (!attachedToActivity) {
            setVisibility(View.VISIBLE);
        } else {
            // Returns early when the dialog is already showing and attached, so no second copy is
            // added.
            if (isShowing() && getParent() != null) {
                return;
            }
            // Requires the context to be an Activity. The Activity constructor passes one through
            // this(activity).
            ViewGroup content = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Hidden through setVisibility(GONE) it is still in content; it is then only shown again.
            if (getParent() == null) {
                // The view is added only when it has no parent. A dialog hidden with GONE but
                // still in the content view is just made visible again.
                content.addView(this, params);
            }
            setBackgroundColor(Color.parseColor(color));
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isShowing() {
        return visibilityState == View.VISIBLE;
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        if (!attachedToActivity) {
            setVisibility(View.GONE);
        } else {
            // Setting GONE first fires the dismiss listener while isShowing is still true.
            // removeView then detaches the view, and onDetachedFromWindow sees isShowing false, so
            // it does not notify a second time.
            isShowing();
            setVisibility(View.GONE);

            ViewGroup contentView = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.removeView(this);
        }
    }

    @Override
    public void dispatchFinishTemporaryDetach() {
        super.dispatchFinishTemporaryDetach();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachedToActivity) {
            // Posted work runs on a later message-loop turn, after this attach pass has finished.
            post(new TopMarginUpdateTask(this));
            // Removing first keeps at most one focusTask pending.
            removeCallbacks(focusTask);
            post(focusTask);
            if (showListener != null) {
                // Only a listener set before attachment is notified for this attach.
                post(new DialogShowNotifier(this));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean shown = isShowing();
        // Covers removal by something other than dismiss(), such as the activity tearing down its
        // views while the dialog is showing.
        if (attachedToActivity && shown) {
            notifyDismissed();
        }
    }

    protected abstract View getContentView();

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {

    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    public void setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Ignored outside overlay mode, so the listener must be set after the Activity constructor
        // has run.
        if (attachedToActivity)
            this.dismissListener = listener;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {

    }

    /**
     * Set the visibility state for this view.
     *
     * @param visibility One of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     */
    @Override
    public void setVisibility(int visibility) {
        // The old state is read before it is overwritten, so only a VISIBLE to GONE change
        // notifies. GONE to GONE and VISIBLE to INVISIBLE do not.
        boolean shown = isShowing();
        visibilityState = visibility;
        super.setVisibility(visibility);
        if (attachedToActivity) {
            if (shown && visibility == View.GONE) {
                notifyDismissed();
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (attachedToActivity) {
            int[] location = new int[2];
            View v = getContentView();
            if (v == null) {
                return super.dispatchTouchEvent(event);
            }
            v.getLocationOnScreen(location);
            int intervalPx = ConvertUtils.dp2px(10);
            int topBarHeight = getTopBarHeight();
            int statusBar = WindowUtils.getStatusBarHeight(getContext());
            // Converts the panel's screen position into this view's coordinates by subtracting the
            // status bar and top-bar heights, then widens it by intervalPx on each side. For
            // example, with the panel at screen y 500, a status bar of 60, a top bar of 120 and an
            // interval of 30, inside means y from 290 to 350 plus the panel height.
            if (event.getX() >= (location[0] - intervalPx) && event.getX() <= (location[0] + v.getWidth() + intervalPx) && event.getY() >= (location[1] - statusBar - topBarHeight - intervalPx) && event.getY() <= (location[1] - statusBar - topBarHeight + v.getHeight() + intervalPx)) {
            } else {
                // The intercept result is ignored. The event still reaches the children below, and
                // dismissal happens only on ACTION_UP when tap-outside cancelling is enabled.
                onInterceptTouchEvent(event);
                if (cancelOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    final void updateTopMargin() {
        if (attachedToActivity) {
            // Assumes FrameLayout params. That holds when showWithColor added the view to the
            // content with them.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.topMargin = getTopBarHeight();
            setLayoutParams(params);
        }
    }
}
