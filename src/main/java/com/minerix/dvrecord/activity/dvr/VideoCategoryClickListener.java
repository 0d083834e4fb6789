package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c.d.a.a.e_2;

class VideoCategoryClickListener implements e_2.a_2 {
    final VideoCategoryListActivity activity;

    VideoCategoryClickListener(VideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, RecyclerView.u holder, int position) {
        // Index 3 opens the picture preview and every other index opens the video preview;
        // position must be valid in both recordingPaths and categoryItems.
        if (position != 3) {
            VideoPreviewActivity.start(activity, VideoCategoryListActivity.recordingPaths[position], (String) activity.categoryItems.get(position)[1]);
        } else {
            PicPreviewActivity.start(activity, VideoCategoryListActivity.recordingPaths[position], (String) activity.categoryItems.get(position)[1]);
        }
    }

    @Override
    public boolean b(View view, RecyclerView.u holder, int position) {
        return false;
    }
}
