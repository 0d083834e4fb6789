/*
 * Binds one cell of the video grid: a thumbnail, the file size with its unit, the recording time
 * as a clock line over a date line, and a selection or playing marker. Thumbnails load only while
 * the owner shows no dialog. In edit mode the check mark follows the item's selection. Otherwise
 * the playing panel shows on the cell whose position equals the count of an activity that is a
 * CountProvider.
 */
package com.minerix.dvrecord.fragments;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.activity.dvr.SdcardInfoNewActivity;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.minerix.dvrecord.interfaces.KeyValueItem;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class VideoItemDelegate implements ItemViewDelegate<Object> {
    final VideoListFragment owner;

    VideoItemDelegate(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ImageShowInterface;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        AllFileXmlBean item = (AllFileXmlBean) o;
        if (!owner.isDialogShowing()) {
            owner.loadThumbnail((ImageView) holder.getView(R.id.ivContent), item, ConvertUtils.dp2px(53),
                    ConvertUtils.dp2px(40));
        }


        // The size text is parsed as an int of bytes, and formatFileSize returns a scaled number
        // with its unit, shown here with two decimals.
        KeyValueItem<Float, String> size = owner.formatFileSize(Integer.parseInt(item.getFile().getSize()));
        String sizeText = SdcardInfoNewActivity.formatDecimal(size.getKey(), 2) + size.getValue();
        holder.setText(R.id.tvTitle, sizeText);
        // The first two slashes become the year and month words and the first space gets the day
        // word before it, so after the split times[0] is the date and times[1] the clock time.
        String[] times = item.getFile().getTime().replaceFirst("/", owner.getString(R.string.year))
                .replaceFirst("/", owner.getString(R.string.month))
                .replaceFirst(" ", owner.getString(R.string.day) + " ").split(" ");
        holder.setText(R.id.tvTimeDes,
                times[1] + "\n" + times[0]);

        // Held views are reused, so the panel is hidden first and only the playing position turns
        // it back on.
        holder.setVisible(R.id.playingPanel, false);

        if (owner.isEditMode()) {
            if (item.isSelected()) {
                holder.setVisible(R.id.ck_Select, true);
            } else {
                holder.setVisible(R.id.ck_Select, false);
            }
        } else {
            holder.setVisible(R.id.ck_Select, false);
            if (owner.getActivity() instanceof CountProvider) {
                if (position == ((CountProvider) owner.getActivity()).getCount()) {
                    holder.setVisible(R.id.playingPanel, true);
                }
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.video_grid_item_layout;
    }
}
