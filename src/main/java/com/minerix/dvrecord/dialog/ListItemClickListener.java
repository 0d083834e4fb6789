package com.minerix.dvrecord.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ListItemClickListener implements c.d.a.a.e_2.a_2 {

    final SelectableListAdapter owner;

    ListItemClickListener(SelectableListAdapter listAdapter) {
        owner = listAdapter;
    }

    @Override
    public void a(View view, RecyclerView.u holder, int position) {
        owner.selectedPosition = position;
        owner.c();
        if (owner.selectionCallback != null) {
            owner.selectionCallback.onResult(owner.items.get(position));
        }
    }

    @Override
    public boolean b(View view, RecyclerView.u holder, int position) {
        return false;
    }
}
