/*
 * Tracks how far the video grid has scrolled, and shows the back-to-top button once that distance
 * passes 5dp, hiding it otherwise.
 */
package com.minerix.dvrecord.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

class BackTopScrollListener extends RecyclerView.OnScrollListener {
    final VideoListFragment owner;
    final int threshold = ConvertUtils.dp2px(5.0f);

    BackTopScrollListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is negative when scrolling up, so the sum can dip below 0; clamping keeps it a
        // distance from the top.
        owner.scrollOffset += dy;

        if (owner.scrollOffset < 0) {
            owner.scrollOffset = 0;
        }

        if (owner.scrollOffset > threshold) {
            owner.backTopView.setVisibility(View.VISIBLE);
        } else {
            owner.backTopView.setVisibility(View.GONE);
        }
    }
}
