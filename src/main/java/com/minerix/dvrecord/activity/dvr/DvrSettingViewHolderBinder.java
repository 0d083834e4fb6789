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
        return true;
    }

    @Override
    public void convert(ViewHolder holder, DvrSettingBean s, int pos) {

        holder.setText(R.id.tvTitle, s.getTitle(this.activity.getApplicationContext()));
        // Switch rows show no value text; their state is shown by the switch icon.
        holder.setText(R.id.tv_Value, s.isShowSwitch() ? "" : s.getValueDes());

        holder.setVisible(R.id.ivMore, s.isShowMore());
        holder.setVisible(R.id.ivSwitch, s.isShowSwitch());
        holder.setImageResource(R.id.ivSwitch, s.isSwitchOpen() ?
                R.drawable.icon_openswtich_green : R.drawable.icon_closeswtich_gray);
        holder.setOnClickListener(R.id.ivSwitch, this.activity.itemClickListener);
        holder.setTag(R.id.ivSwitch, pos);

        // Reset to the base color on every bind so a reused row doesn't keep the gray of a
        // non-clickable item.
        holder.setTextColorRes(R.id.tv_Value, R.color.colorTextBase);

        if (!s.isClickAble()) {
            holder.setTextColorRes(R.id.tv_Value, R.color.colorGray808080);
        }

        // Both branches set a background so a reused row never keeps the red of a disabled item.
        if (!s.isEnable()) {
            holder.getConvertView().setBackgroundColor(Color.RED);
        } else {
            holder.getConvertView().setBackgroundColor(Color.TRANSPARENT);
        }

    }

}
