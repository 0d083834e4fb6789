/*
 * Factory for loading dialogs. The shorter overloads fill in defaults and delegate to the full
 * one. That one picks the small LoadingSmallView or the larger CircleProgressDialogView, applies
 * the cancel settings, title and bottom tip, and shows the dialog when asked.
 */
package com.minerix.dvrecord.dialog;

import android.app.Activity;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.view.CircleProgressDialogView;
import com.minerix.dvrecord.view.LoadingSmallView;
import com.minerix.dvrecord.view.MyCustomDialog;
import com.minerix.dvrecord.view.dialog.TipDialog;

public class ProgressDialogs {
    public static TipDialog createProgressDialog(Activity activity,
            boolean cancelable, boolean canceledOnTouchOutside, String title, String bottomTip,
            boolean isShow) {
        // Defaults are small size, -1 as the top bar id, and the top bar hidden.
        return createProgressDialog(activity, cancelable, canceledOnTouchOutside, title, bottomTip,
                isShow, true, -1, false);
    }

    public static TipDialog createProgressDialog(Activity activity,
            boolean cancelable, boolean canceledOnTouchOutside, String title, String bottomTip,
            boolean isShow, boolean littleSize, boolean showTopBar) {
        // Uses R.id.topBar as the top bar id.
        return createProgressDialog(activity, cancelable, canceledOnTouchOutside, title, bottomTip,
                isShow, littleSize, R.id.topBar, showTopBar);
    }

    public static TipDialog createProgressDialog(Activity activity, boolean cancelable,
            boolean canceledOnTouchOutside, String title, String bottomTip, boolean isShow,
            boolean littleSize, int topBarId, boolean showTopBar) {
        // Both view classes are assignable to MyCustomDialog, so the shared setters below work for
        // either. The result is returned as a TipDialog.
        MyCustomDialog dialog = null;
        if (littleSize) {
            LoadingSmallView view = new LoadingSmallView(activity, topBarId, false);
            view.setShowTopBar(showTopBar);
            dialog = view;
        } else {
            CircleProgressDialogView progressDialogView = new CircleProgressDialogView(activity, topBarId, false);
            progressDialogView.setShowTopBar(showTopBar);
            dialog = progressDialogView;
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setTitle(title);
        dialog.setBottomTip(bottomTip);
        if (isShow) {
            // With isShow false the dialog is configured but left hidden for the caller to show.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        return dialog;
    }
}
