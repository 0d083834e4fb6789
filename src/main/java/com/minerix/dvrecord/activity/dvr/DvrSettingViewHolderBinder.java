package com.minerix.dvrecord.activity.dvr;

import android.graphics.Color;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.bean.DvrSettingBean;

class DvrSettingViewHolderBinder implements c.d.a.a.a.a_2<DvrSettingBean> {

    final DvrSettingViewActivity activity;

    DvrSettingViewHolderBinder(DvrSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return R.layout.layout_dev_setting_item;
    }

    @Override
    public boolean a(DvrSettingBean dvrSettingBean, int position) {
        return true;
    }

    @Override
    public void a(c.d.a.a.a.c_2 holder, DvrSettingBean s, int pos) {

        holder.a(R.id.tvTitle, s.getTitle(this.activity.getApplicationContext()));
        // Switch rows show no value text; their state is shown by the switch icon.
        holder.a(R.id.tv_Value, s.isShowSwitch() ? "" : s.getValueDes());

        holder.b(R.id.ivMore, s.isShowMore());
        holder.b(R.id.ivSwitch, s.isShowSwitch());
        holder.c(R.id.ivSwitch, s.isSwitchOpen() ?
                R.drawable.icon_openswtich_green : R.drawable.icon_closeswtich_gray);
        holder.a(R.id.ivSwitch, this.activity.itemClickListener);
        holder.a(R.id.ivSwitch, pos);

        // Reset to the base color on every bind so a reused row doesn't keep the gray of a
        // non-clickable item.
        holder.e(R.id.tv_Value, R.color.colorTextBase);

        if (!s.isClickAble()) {
            holder.e(R.id.tv_Value, R.color.colorGray808080);
        }

        // Both branches set a background so a reused row never keeps the red of a disabled item.
        if (!s.isEnable()) {
            holder.A().setBackgroundColor(Color.RED);
        } else {
            holder.A().setBackgroundColor(Color.TRANSPARENT);
        }

    }

}
