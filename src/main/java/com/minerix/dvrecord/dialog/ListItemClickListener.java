/*
 * Handles taps on list rows for SelectableListAdapter. It records the tapped position as selected,
 * redraws every row so the old highlight clears, then passes the tapped item to the adapter's
 * callback if one is set. Long presses are not consumed.
 */
package com.minerix.dvrecord.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ListItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final SelectableListAdapter owner;

    ListItemClickListener(SelectableListAdapter listAdapter) {
        owner = listAdapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        owner.selectedPosition = position;
        owner.notifyDataSetChanged();
        if (owner.selectionCallback != null) {
            owner.selectionCallback.onResult(owner.items.get(position));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
