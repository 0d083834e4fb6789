/*
 * Builds a consent dialog in code: a white vertical panel with a title, an HTML content text and a
 * row of two buttons. Button taps go through this dialog's onClick to the DialogClickListener set
 * for that side. Links in the content report their href to a LinkClickListener. Listeners are read
 * only at click time, so the setters work in any order.
 */
package com.valratix.lib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.valratix.lib.callback.DialogClickListener;
import com.valratix.lib.callback.LinkClickListener;

/**
 * Consent dialog: a title, a content text and two buttons. Links in the content text, written as
 * &lt;a href="userAgreement"&gt;, report their href as the link type to the span listener.
 */
public class PolicyDialog extends Dialog implements View.OnClickListener {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;
    private DialogClickListener leftBtnClickListener;
    private DialogClickListener rightBtnClickListener;
    private LinkClickListener contentSpanClickListener;

    public PolicyDialog(Activity activity) {
        super(activity);
        // Must come before setContentView at the end of the constructor. With no title bar, only
        // the views built here show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, truncated: at density 2.0 this is 32px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        contentView = new TextView(activity);
        contentView.setPadding(0, pad, 0, pad);
        contentView.setTextColor(Color.DKGRAY);
        LinearLayout buttons = new LinearLayout(activity);
        leftButton = addButton(buttons);
        rightButton = addButton(buttons);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView addButton(LinearLayout parent) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(Color.BLACK);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(this);
        // Width 0 with weight 1 splits the row equally between the buttons. Their 24px vertical
        // padding is raw pixels, not scaled by density.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the left button counts as the right one; only the two buttons have
        // this dialog as click listener.
        DialogClickListener listener = v == leftButton ? leftBtnClickListener : rightBtnClickListener;
        if (listener != null) {
            listener.onDialogClick(v, this);
        }
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setLeftText(int textId) {
        leftButton.setText(textId);
    }

    public void setRightText(int textId) {
        rightButton.setText(textId);
    }

    public void setContentText(int textId) {
        // Each anchor becomes a URLSpan. The loop swaps each one for a LinkSpan over the same
        // range, so a tap reports the href instead of opening it as a URL.
        Spanned html = HtmlCompat.fromHtml(getContext().getString(textId), HtmlCompat.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        // getSpans returns an array, so removing spans inside the loop does not disturb it.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(text);
    }

    public void setContentClickable(boolean clickable) {
        // Spans receive taps only under LinkMovementMethod; false removes it and the links stay
        // inert.
        contentView.setMovementMethod(clickable ? LinkMovementMethod.getInstance() : null);
    }

    public void setContentSpanClickListener(LinkClickListener listener) {
        contentSpanClickListener = listener;
    }

    public void setLeftBtnClickListener(DialogClickListener listener) {
        leftBtnClickListener = listener;
    }

    public void setRightBtnClickListener(DialogClickListener listener) {
        rightBtnClickListener = listener;
    }

    private class LinkSpan extends ClickableSpan {
        final String linkType;

        LinkSpan(String linkType) {
            this.linkType = linkType;
        }

        @Override
        public void onClick(View widget) {
            // With no listener set, the tap is ignored.
            if (contentSpanClickListener != null) {
                contentSpanClickListener.onLinkClick(linkType);
            }
        }
    }
}
