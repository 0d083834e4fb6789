/*
 * Binds file entries of the image list to thumbnail tiles that show the file size and, in edit
 * mode, a selection check mark. The owning ImageListFragment supplies the thumbnails, the size
 * conversion and the mode.
 */
package com.minerix.dvrecord.fragments;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.SdcardInfoNewActivity;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.minerix.dvrecord.interfaces.KeyValueItem;

class ImageItemDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<Object>
{

    final ImageListFragment fragment;

    ImageItemDelegate(ImageListFragment imageListFragment)
    {
        fragment = imageListFragment;
    }

    @Override
    public boolean isForViewType(Object item, int position)
    {
        // Matches every ImageShowInterface, but convert casts to AllFileXmlBean, so items routed
        // here must be of that class.
        return item instanceof ImageShowInterface;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.image_photos_item_layout;
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object item, int position)
    {
        AllFileXmlBean allFileXmlBean = (AllFileXmlBean) item;
        // Thumbnails are skipped while the progress dialog shows; the size and checkbox are still bound.
        if(!fragment.isDialogShowing())
        {
            fragment.loadThumbnail((ImageView) holder.getView(R.id.ivContent),
                    allFileXmlBean, ConvertUtils.dp2px(53), ConvertUtils.dp2px(40));
        }
        // The size string must parse as an int, or parseInt throws. The key is the scaled number,
        // printed with two decimals, and the value is its unit.
        KeyValueItem<Float, String> size = fragment.convertSize(Integer.parseInt(allFileXmlBean.getFile().getSize()));
        holder.setText(R.id.tvTitle, SdcardInfoNewActivity.formatDecimal(size.getKey(), 2) + size.getValue());

        // Both branches set the check mark because holders are recycled; otherwise a mark left
        // visible from a selected item would show on an unselected one.
        if (fragment.isEditMode())
        {
            if (allFileXmlBean.isSelected())
            {
                //设置选中状态
                holder.setVisible(R.id.ck_Select, true);
            }
            else
            {
                holder.setVisible(R.id.ck_Select, false);
            }
        }
        else
        {
            holder.setVisible(R.id.ck_Select, false);
        }
    }
}
