/*
 * Closes the given MessageDialog when the view it is attached to is clicked; MessageDialog
 * attaches it to its cancel button.
 */
package com.minerix.dvrecord.dialog2;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
