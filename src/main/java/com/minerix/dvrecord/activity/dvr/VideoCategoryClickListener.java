/*
 * Opens a preview for the tapped category. It passes the path at the same index in the static
 * recordingPaths array, and the row's label as the title. Long presses are not consumed.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class VideoCategoryClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final VideoCategoryListActivity activity;

    VideoCategoryClickListener(VideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Index 3 is the only category sent to PicPreviewActivity; every other index opens
        // VideoPreviewActivity. For this reason recordingPaths and categoryItems must stay in the
        // same order.
        if (position != 3) {
            VideoPreviewActivity.start(activity, VideoCategoryListActivity.recordingPaths[position], (String) activity.categoryItems.get(position)[1]);
        } else {
            PicPreviewActivity.start(activity, VideoCategoryListActivity.recordingPaths[position], (String) activity.categoryItems.get(position)[1]);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
