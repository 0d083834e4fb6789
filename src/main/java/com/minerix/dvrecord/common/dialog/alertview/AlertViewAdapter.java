/*
 * Supplies the rows of an alert list: each string in mDatas becomes one row built from the
 * alert_view_item_alertbutton layout. getView reuses recycled row views by keeping a ViewHolder in
 * each view's tag. bind gives a row the destructive text color when its text appears in
 * mDestructive and the ordinary button color otherwise. Both lists are stored by reference and not
 * copied.
 */
package com.minerix.dvrecord.common.dialog.alertview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minerix.dvrecord.R;

import java.util.List;

public class AlertViewAdapter extends BaseAdapter {

    //数据源
    private List<String> mDatas;
    //破坏性按钮的文字集合
    private List<String> mDestructive;

    /**
     * mDatas must not be null, because getCount and getView read it directly. mDestructive may be
     * null, and then no row gets the destructive color.
     */
    public AlertViewAdapter(List<String> mDatas, List<String> mDestructive) {
        this.mDatas = mDatas;
        this.mDestructive = mDestructive;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a row only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //获取数据，和当前的position
        String data = mDatas.get(position);
        ViewHolder holder;

        // The row is inflated with a null parent, so the layout params on the item layout's root
        // are not resolved against the list.
        if (convertView == null) {
            //首次创建时为空，需要加载布局
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_view_item_alertbutton, null);
            holder = creatHolder(convertView);
            //设置tag，实现复用
            convertView.setTag(holder);
        } else {
            //复用时取出tag，取出holder
            holder = (ViewHolder) convertView.getTag();
        }

        //对控件绑定数据
        holder.bind(parent.getContext(), data, position);
        return convertView;
    }

    /**
     * 创建holder时候需要执行的方法
     */
    public ViewHolder creatHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * This is a non-static inner class so that bind can read the adapter's mDestructive list.
     */
    class ViewHolder {

        private TextView label;

        public ViewHolder(View convertView) {
            label = convertView.findViewById(R.id.tvAlert);
        }

        /**
         * 绑定数据
         */
        public void bind(Context context, String data, int position) {
            label.setText(data);
            // Matching is by string equality, so if a listed text appears on several rows, each of
            // those rows gets the destructive color.
            if (mDestructive != null && mDestructive.contains(data)) {
                label.setTextColor(context.getResources().getColor(R.color.textColor_alert_button_destructive));
            } else {
                label.setTextColor(context.getResources().getColor(R.color.textColor_alert_button_others));
            }
        }
    }

}
