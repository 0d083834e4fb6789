/*
 * Syncs the picture screen's orientation and its top bar's edit button with the media fragment
 * each time the fragment reports a result. Orientation, button text and button visibility are each
 * decided from dialog state, edit mode and item count.
 */
package com.minerix.dvrecord.activity.dvr;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.fragments.MediaSelectFragment;
import com.minerix.dvrecord.interfaces.ResultCallback;

class PicPreviewStateUpdater implements ResultCallback<MediaSelectFragment> {
    final  PicPreviewActivity activity;

    PicPreviewStateUpdater(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MediaSelectFragment result) {
        // Orientation is left untouched for the A:\CARDVR\DCIM\ directory. Elsewhere, an open
        // dialog locks the orientation, items allow free rotation, and an empty list forces
        // portrait.
        if (!"A:\\CARDVR\\DCIM\\".equals(activity.directoryType)) {
            if (result.isDialogShowing()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            } else {
                if (activity.getItemCount() > 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        // 编辑按钮文字
        if (result.isEditMode()) {
            activity.topBar.setRightText(activity.getString(R.string.cancel));
        } else {
            activity.topBar.setRightText(activity.getString(R.string.edit));
        }

        // 无内容时不显示编辑按钮
        if (result.isEditMode()) {
            // In edit mode the Cancel text shows only with no dialog open and at least one item;
            // for example, 3 items with a dialog open hide it. Outside edit mode the Edit text
            // follows the item count alone.
            if (!result.isDialogShowing() && activity.getItemCount() > 0) {
                activity.topBar.setRightTextVisibility(View.VISIBLE);
            } else {
                activity.topBar.setRightTextVisibility(View.GONE);
            }
        } else {
            if (activity.getItemCount() <= 0) {
                activity.topBar.setRightTextVisibility(View.GONE);
            } else {
                activity.topBar.setRightTextVisibility(View.VISIBLE);
            }
        }
    }
}
