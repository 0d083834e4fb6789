/*
 * Dialog that shows a RecyclerView list under an optional title and is assembled through its
 * Builder. The Builder collects an adapter, an item decoration and a title. create inflates the
 * list layout and then binds each piece that was set. A vertical LinearLayoutManager is supplied
 * by default.
 */
package com.minerix.dvrecord.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.view.DividerItemDecoration;

/**
 * 支持列表信息显示以及选择某个选项的弹出框组件
 */
public class ListDialog extends Dialog {
    public ListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private RecyclerView.Adapter adapter;
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.ItemDecoration itemDecoration;
        private CharSequence title;
        private int titleColor = Color.parseColor("#333333");

        public Builder(Context context) {
            this.context = context;
            layoutManager = new LinearLayoutManager(context);
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.ItemDecoration itemDeco) {
            itemDecoration = itemDeco;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            title = text;
            return this;
        }

        public ListDialog create() {
            final ListDialog dialog = new ListDialog(context, R.style.listdialog);
            // The content view must be set before bindViews, because bindViews looks up the
            // RecyclerView and the title inside it.
            dialog.setContentView(R.layout.layout_dialog_list);
            bindViews(dialog);
            return dialog;
        }

        private void bindViews(Dialog dialog) {
            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
            // Any piece left unset is skipped, which leaves the RecyclerView's defaults in place.
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
            if (itemDecoration != null) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            TextView titleView = dialog.findViewById(R.id.tv_Title);
            titleView.setText(title);
            // An empty or null title hides the header.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // Without a header, the decoration stops drawing its line above the first row. This
            // changes the shared object that SelectableListAdapter had set to draw that line.
            if (TextUtils.isEmpty(title) && itemDecoration instanceof DividerItemDecoration) {
                ((DividerItemDecoration) itemDecoration).setDrawFirstTop(false);
            }
        }
    }
}
