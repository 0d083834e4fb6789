/*
 * Renders the String items of the image list as date header rows, showing the localized Nowadays
 * label instead of the date when the header contains today's date string and is the first item.
 */
package com.minerix.dvrecord.fragments;

import com.minerix.dvrecord.R;

class DateHeaderItemDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<Object>
{
    final ImageListFragment fragment;

    DateHeaderItemDelegate(ImageListFragment imageListFragment)
    {
        this.fragment = imageListFragment;
    }

    @Override
    public boolean isForViewType(Object item, int position)
    {
        // Any String is a header; ImageGridSpanSizeLookup uses the same instanceof test to give
        // headers the full row width.
        return item instanceof String;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.layout_string_item;
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object item, int position)
    {
        String dateString = (String) item;
        String textString;
        if (dateString.contains(fragment.dateString))
        {
            // A header holding today's date gets the Nowadays label only at index 0; at any other
            // index it shows its raw date text.
            int index = fragment.indexOf(item);
            textString = index == 0 ? fragment.getString(R.string.Nowadays) : dateString;
        }
        else
        {
            textString = dateString;
        }
        holder.setText(R.id.tvContent, textString);
    }
}
