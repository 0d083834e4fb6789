/*
 * Sends the video grid back to its first item when the back-to-top button is tapped.
 */
package com.minerix.dvrecord.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class BackTopClickListener implements View.OnClickListener {
    final VideoListFragment owner;

    BackTopClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Zeroing first makes the next scroll callback clamp the offset at 0, which hides the
        // button.
        owner.scrollOffset = 0;
        owner.layoutManager.smoothScrollToPosition(owner.recyclerView, new RecyclerView.State(), 0);
    }
}
