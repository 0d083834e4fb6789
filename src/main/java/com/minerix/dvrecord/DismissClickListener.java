/*
 * Handles the confirm click of the update dialog: it closes the dialog, shows the progress bar and
 * text view, then passes the click on to the caller's listener.
 */
package com.minerix.dvrecord;

import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.minerix.dvrecord.dialog2.MessageDialog;

final class DismissClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    final NumberProgressBar progressBar;
    final TextView textView;
    final View.OnClickListener listener;

    DismissClickListener(MessageDialog dialog, NumberProgressBar progressBar, TextView textView, View.OnClickListener listener) {
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs. The bar and the listener may be null; textView is
        // used without a check and must not be.
        dialog.dismiss();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        textView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
