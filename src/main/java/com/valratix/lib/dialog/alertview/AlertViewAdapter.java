/*
 * Supplies the rows of a button list for an alert view: each label in mDatas becomes one inflated
 * row whose text is set, whose divider is shown or hidden, and whose color depends on whether the
 * label also appears in mDestructive. getView reuses rows through an ItemHolder kept in the view's
 * tag, and the holder reads the adapter's color and destructive fields directly.
 */
package com.valratix.lib.dialog.alertview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valratix.lib.R;

import java.util.List;

/*
按钮的适配器
 */
public class AlertViewAdapter extends BaseAdapter {
    private List<String> mDatas;
    private List<String> mDestructive;
    /**
     * Both are color resource IDs, not ARGB values, because bind resolves them through
     * getResources().getColor.
     */
    private int destructiveTextColor,otherTextColor;
    /**
     * When false, row 0 hides its divider and every other row shows it; when true, all rows show
     * it.
     */
    private boolean hasTitle;

    public AlertViewAdapter( List<String> mDatas,List<String> mDestructive, int destructiveTextColor, int otherTextColor, boolean hasTitle) {
        this.mDatas = mDatas;
        this.mDestructive = mDestructive;
        this.destructiveTextColor = destructiveTextColor;
        this.otherTextColor = otherTextColor;
        this.hasTitle = hasTitle;
    }

    public ItemHolder creatHolder(View convertView) {
        return new ItemHolder(convertView);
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
    public long getItemId( int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final String label = mDatas.get(position);
        ItemHolder holder;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // given, so a recycled view must carry an ItemHolder tag set on this same path.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_alertview_item_alertbutton, null);
            holder = creatHolder( convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.bind(parent.getContext(), label, position, hasTitle);
        return convertView;
    }


    class ItemHolder {

        private TextView titleView;
        private View divider;

        public ItemHolder( View convertView) {
            titleView = convertView.findViewById(R.id.tvAlert);
            divider = convertView.findViewById(R.id.divider);
        }

        public void bind( Context context, final String label, int position, boolean hasTitle) {

            titleView.setText(label);
            if (position == 0 && !hasTitle) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // Matching is by label text, so any row whose label equals a destructive entry gets
            // the destructive color, and a null list leaves every row in otherTextColor.
            if (mDestructive != null && mDestructive.contains(label)) {
                titleView.setTextColor(context.getResources().getColor(destructiveTextColor));
            } else {
                titleView.setTextColor(context.getResources().getColor(otherTextColor));
            }
        }
    }
}
