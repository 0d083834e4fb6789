/*
 * Dialog contract for showing, dismissing and checking visibility, for cancel settings and for a
 * dismiss listener.
 */
package com.minerix.dvrecord.view.dialog;

import android.content.DialogInterface;

public interface BaseDialog extends DialogInterface {
    void show();

    @Override
    void dismiss();

    boolean isShowing();

    void setCanceledOnTouchOutside(boolean cancel);

    void setCancelable(boolean flag);

    void setOnDismissListener(OnDismissListener listener);
}
