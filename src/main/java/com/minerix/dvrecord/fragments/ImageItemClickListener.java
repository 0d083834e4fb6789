/*
 * Handles taps and long presses on the select fragment's list. Outside edit mode, a tap opens the
 * item together with the fragment's file items, and a long press turns edit mode on and toggles
 * the pressed item. In edit mode, a tap toggles the item's selection, refreshes the select-all
 * state and updates the row, and falls back to an adapter refresh when the row cannot be updated.
 */
package com.minerix.dvrecord.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.dvrecord.interfaces.ImageShowInterface;

/**
 * 普通项的点击事件
 */
class ImageItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener
{

    final MediaSelectFragment selectFragment;

    ImageItemClickListener(MediaSelectFragment selectFragment)
    {
        this.selectFragment = selectFragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        Object item = selectFragment.items.get(position);
        // Header rows and other non-image items ignore taps in both modes.
        if (!(item instanceof ImageShowInterface))
        {
            return;
        }
        if (!selectFragment.editMode)
        {
            selectFragment.openItem((com.zhy.adapter.recyclerview.base.ViewHolder) holder, (ImageShowInterface) item, position, selectFragment.getFileItems());
        }
        else
        {
            ImageShowInterface image;
            image = (ImageShowInterface) item;
            image.setSelect(!image.isSelected());
            // The select-all state is recomputed after the toggle, so it reflects the new
            // selection.
            selectFragment.updateSelectAllState();//更新全选
            // A false result means the row was not updated in place, so the adapter is refreshed
            // without a structural change.
            if (!selectFragment.updateItemSelection(view, (com.zhy.adapter.recyclerview.base.ViewHolder) holder, position, image))
            {
                selectFragment.notifyAdapterChanged(false);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
    {
        if (!selectFragment.editMode)
        {
            selectFragment.setEditMode(true);
            Object item;

            item = selectFragment.items.get(position);
            if (item instanceof ImageShowInterface)
            {
                ((ImageShowInterface) item).setSelect(!((ImageShowInterface) item).isSelected());
                selectFragment.notifyAdapterChanged(false);
            }

        }
        // Returns true in every case, so the long press counts as handled even when edit mode was
        // already on.
        return true;
    }
}
