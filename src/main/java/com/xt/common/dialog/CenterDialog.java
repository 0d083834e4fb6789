/*
 * Dialog base that centers its window on both axes and gives subclasses an empty click handler to
 * override.
 */
package com.xt.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class CenterDialog extends BaseDialog implements View.OnClickListener {

    @Override
    protected int getGravity() {
        return Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    }

    public CenterDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }
}
