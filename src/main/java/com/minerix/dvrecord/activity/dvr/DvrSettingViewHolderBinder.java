/*
 * Binds each DvrSettingBean to a layout_dev_setting_item row: title, value text, arrow and switch
 * icons, and the background colour. The switch icon gets the activity's switchClickListener and
 * the row position as its tag, which DvrSettingTagClickListener reads back.
 */
package com.minerix.dvrecord.activity.dvr;

import android.graphics.Color;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.DvrSettingBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class DvrSettingViewHolderBinder implements ItemViewDelegate<DvrSettingBean> {

    final DvrSettingViewActivity activity;

    DvrSettingViewHolderBinder(DvrSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_dev_setting_item;
    }

    @Override
    public boolean isForViewType(DvrSettingBean dvrSettingBean, int position) {
        // Every bean uses this one layout, so the list has a single view type.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, DvrSettingBean bean, int position) {

        holder.setText(R.id.tvTitle, bean.getTitle(this.activity.getApplicationContext()));
        // Rows that show a switch show no value text.
        holder.setText(R.id.tv_Value, bean.isShowSwitch() ? "" : bean.getValueDes());

        holder.setVisible(R.id.ivMore, bean.isShowMore());
        holder.setVisible(R.id.ivSwitch, bean.isShowSwitch());
        holder.setImageResource(R.id.ivSwitch, bean.isSwitchOpen() ?
                R.drawable.icon_openswtich_green : R.drawable.icon_closeswtich_gray);
        holder.setOnClickListener(R.id.ivSwitch, this.activity.switchClickListener);
        // The position tag is how the shared click listener knows which setting was tapped.
        holder.setTag(R.id.ivSwitch, position);

        // The base colour is set first because row views are reused; a greyed colour from an
        // earlier non-clickable bean would otherwise stay.
        holder.setTextColorRes(R.id.tv_Value, R.color.colorTextBase);

        if (!bean.isClickAble()) {
            holder.setTextColorRes(R.id.tv_Value, R.color.colorGray808080);
        }

        // Both branches set the background so a reused row never keeps a previous bean's red
        // background.
        if (!bean.isEnable()) {
            holder.getConvertView().setBackgroundColor(Color.RED);
        } else {
            holder.getConvertView().setBackgroundColor(Color.TRANSPARENT);
        }

    }

}
