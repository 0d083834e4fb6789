/*
 * Binds PersonInfoItemBean rows, each with a title, a value with an optional color override, an
 * optional edit field, an optional more icon and an optional face image. Row views are recycled,
 * so every bind explicitly shows or hides each optional view and resets the value color. Each
 * EditText keeps a single watcher in its tag. The watcher is detached while the text is set, then
 * reattached and pointed at the current bean.
 */
package com.minerix.dvrecord.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.core.util.EmojiFilter;
import com.minerix.dvrecord.bean.PersonInfoItemBean;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.view.EditTextWatcher;
import com.xt.common.ImageLoader;

import java.util.List;

public class PersonInfoAdapter extends CommonAdapter<PersonInfoItemBean> {

    private Context context;
    ResultCallback<PersonInfoItemBean> itemListener;
    private int defaultTextColor;

    public PersonInfoAdapter(Context context, List<PersonInfoItemBean> data, ResultCallback<PersonInfoItemBean> itemListener) {
        super(context, R.layout.listview_item_personinfo, data);
        this.context = context;
        this.itemListener = itemListener;
        Resources resources = context.getResources();
        defaultTextColor = resources.getColor(R.color.colorTextBase);
    }

    @Override
    protected void convert(ViewHolder holder, PersonInfoItemBean itemBean, int position) {
        holder.setText(R.id.personInfo_item_tv_title, itemBean.getTitle());
        holder.setText(R.id.personInfo_item_tv_value, itemBean.getValue());
        // The color is reset to the default first, because a recycled holder may still carry the
        // previous row's override.
        holder.setTextColor(R.id.personInfo_item_tv_value, defaultTextColor);
        // A value of -1 means the bean has no color override.
        if (itemBean.getValueTextColor() != -1) {
            holder.setTextColor(R.id.personInfo_item_tv_value, itemBean.getValueTextColor());
        }

        EditText editText = holder.getView(R.id.personInfo_item_et);

        // The watcher is created once per EditText and reused through its tag
        EditTextWatcher editWatcher;
        // A missing tag means this EditText is being bound for the first time, so the emoji filter
        // is installed along with the watcher, once per view.
        if (editText.getTag() == null) {
            editWatcher = new PersonInfoEditWatcher(this, editText);
            editText.setTag(editWatcher);
            EmojiFilter.install(editText);
        } else {
            editWatcher = (EditTextWatcher) editText.getTag();
        }

        // Detaching the watcher first means the setText below does not fire it for this row's own
        // text.
        editText.removeTextChangedListener(editWatcher);

        // Only a null edit value hides the field; an empty string still shows it.
        if (itemBean.getEditValue() != null) {
            holder.setVisible(R.id.personInfo_item_et, true);
            holder.setText(R.id.personInfo_item_et, itemBean.getEditValue());
        } else {
            holder.setVisible(R.id.personInfo_item_et, false);
        }

        editText.addTextChangedListener(editWatcher);
        // The watcher is pointed at this bean only after the text is in place.
        editWatcher.setValue(itemBean);

        holder.setVisible(R.id.personCenter_item_iv_more, itemBean.isShowMoreIcon());

        String iconUrl = itemBean.getIconUrl();
        // TextUtils.isEmpty treats both null and "" as no icon.
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.setVisible(R.id.personInfo_item_iv_face, true);
            ImageView imageView = holder.getView(R.id.personInfo_item_iv_face);
            loadFaceImage(itemBean, imageView);
        } else {
            holder.setVisible(R.id.personInfo_item_iv_face, false);
        }

    }

    private void loadFaceImage(final PersonInfoItemBean itemBean, ImageView imageView) {
        String headIcon = itemBean.getIconUrl();
        // At a screen density of 2.0 these give a 98 x 74 pixel target size.
        int w = ConvertUtils.dp2px(49);
        int h = ConvertUtils.dp2px(37);

        // The error image and the placeholder image both come from the bean.
        ImageLoader.loadImageAsync(headIcon, imageView, w, h, itemBean.getIconLoadErro(), itemBean.getIconPlace());

    }
}
