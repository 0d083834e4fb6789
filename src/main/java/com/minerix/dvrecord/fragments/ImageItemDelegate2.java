package com.minerix.dvrecord.fragments;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.SdcardInfoNewActivity;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.minerix.dvrecord.interfaces.KeyValueItem;

/**
 * Binds image rows: a thumbnail, the size in MB and the selection checkbox.
 */
class ImageItemDelegate2 implements c.d.a.a.a.a_2<Object>
{

    final ImageListFragment fragment;

    ImageItemDelegate2(ImageListFragment imageListFragment)
    {
        fragment = imageListFragment;
    }

    @Override
    public boolean a(Object item, int position)
    {
        return item instanceof ImageShowInterface;
    }

    @Override
    public int a()
    {
        return R.layout.image_photos_item_layout;
    }

    @Override
    public void a(c.d.a.a.a.c_2 holder, Object item, int position)
    {
        AllFileXmlBean allFileXmlBean = (AllFileXmlBean) item;
        // Thumbnails are skipped while loading is paused; the size and checkbox are still bound.
        if(!fragment.isThumbnailLoadingPaused())
        {
            fragment.loadThumbnail((ImageView) holder.c(R.id.ivContent),
                    allFileXmlBean, ConvertUtils.dp2px(53), ConvertUtils.dp2px(40));
        }
        // The size string must parse as an int. Example: "1572864" is shown as 1.50 plus MB.
        KeyValueItem<Float, String> size = fragment.convertSize(Integer.parseInt(allFileXmlBean.getFile().getSize()));
        holder.a(R.id.tvTitle, SdcardInfoNewActivity.formatDecimal(size.getValue(), 2) + size.getUnit());

        // Outside edit mode the checkbox is always cleared, so recycled rows don't keep a stale
        // selection.
        if (fragment.isEditMode())
        {
            if (allFileXmlBean.isSelected())
            {
                //设置选中状态
                holder.b(R.id.ck_Select, true);
            }
            else
            {
                holder.b(R.id.ck_Select, false);
            }
        }
        else
        {
            holder.b(R.id.ck_Select, false);
        }
    }
}
