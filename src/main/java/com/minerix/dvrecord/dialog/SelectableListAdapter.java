package com.minerix.dvrecord.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.view.DividerItemDecoration;

import java.util.List;

public class SelectableListAdapter<T extends SelectableListAdapter.Titled> extends c.d.a.a.b_2<T> {

    int selectedPosition;
    private DividerItemDecoration dividerDecoration;
    List<T> items;
    ResultCallback<T> selectionCallback;

    private c.d.a.a.e_2.a_2 clickListener = new ListItemClickListener(this);

    public SelectableListAdapter(Context context, List<T> items, T selectedItem, ResultCallback<T> selectionCallback) {
        super(context, R.layout.layout_dialog_list_item, items);
        this.selectedPosition = -1;
        this.items = items;
        this.dividerDecoration = new DividerItemDecoration(context);
        dividerDecoration.setDrawFirstTop(true);
        dividerDecoration.setDrawLast(false);
        this.selectionCallback = selectionCallback;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                T titled = items.get(i);
                if (selectedItem != null && selectedItem.equals(titled)) {
                    this.selectedPosition = i;
                    break;
                }
            }
        }
        a(clickListener);
    }

    public RecyclerView.h getItemDecoration() {
        return dividerDecoration;
    }

    @Override
    protected void a(c.d.a.a.a.c_2 holder, T item, int position) {
        holder.a(R.id.title, item.getItemTitle());
        if (selectedPosition == position) {
            holder.d(R.id.title, ContextCompat.getColor(holder.A().getContext(), R.color.colorTextBase));
        } else {
            holder.d(R.id.title, ContextCompat.getColor(holder.A().getContext(), R.color.colorGray808080));
        }
    }

    public interface Titled {
        String getItemTitle();
    }

    public static class TitledItem implements Titled {
        private String title;

        public TitledItem(String title) {
            this.title = title;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof Titled) {
                if (this == obj) {
                    return true;
                }
                Titled item = (Titled) obj;
                return title != null && title.equals(item.getItemTitle());
            }
            return false;
        }

        @Override
        public String getItemTitle() {
            return title;
        }
    }
}
