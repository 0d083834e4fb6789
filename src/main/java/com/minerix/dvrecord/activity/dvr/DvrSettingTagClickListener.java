/*
 * Click handler for the switch icon in a settings row: reads the row position from the view's tag
 * and passes that setting to onSettingClicked.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;

import com.minerix.dvrecord.bean.DvrSettingBean;

class DvrSettingTagClickListener implements View.OnClickListener {

    final DvrSettingViewActivity activity;

    DvrSettingTagClickListener(DvrSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // DvrSettingViewHolderBinder stores the row position as an Integer tag; any other tag, or
        // none, is ignored.
        if (tag instanceof Integer) {
            DvrSettingBean clickedItem = this.activity.settingList.get((Integer) tag);
            this.activity.onSettingClicked(clickedItem);
        }
    }

}
