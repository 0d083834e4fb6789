/*
 * Switches the preview fragment's edit mode from the top bar's right button. When the button's
 * text equals the cancel string, editing is turned off; any other text turns it on.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.minerix.dvrecord.R;

class PicPreviewSelectListener implements View.OnClickListener {
    final PicPreviewActivity activity;

    PicPreviewSelectListener(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getString(R.string.cancel).equals(activity.topBar.getTvRight().getText())) {
            activity.fragment.setEditMode(false);
        } else {
            activity.fragment.setEditMode(true);
        }
    }
}
