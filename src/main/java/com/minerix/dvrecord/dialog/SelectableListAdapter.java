/*
 * RecyclerView adapter for a single-choice list of Titled items. It renders each title and colors
 * the selected row differently. The starting selection is found with equals against the given
 * item. Taps go to ListItemClickListener, which updates selectedPosition and reports the item. The
 * adapter also owns the divider decoration that the dialog attaches.
 */
package com.minerix.dvrecord.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.view.DividerItemDecoration;

import java.util.List;

public class SelectableListAdapter<T extends SelectableListAdapter.Titled> extends com.zhy.adapter.recyclerview.CommonAdapter<T> {

    /**
     * Index of the highlighted row, or -1 when no row is selected.
     */
    int selectedPosition;
    private DividerItemDecoration dividerDecoration;
    List<T> items;
    ResultCallback<T> selectionCallback;

    /**
     * The listener keeps this reference and reads items and selectionCallback only on a click,
     * after the constructor has set them.
     */
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener clickListener = new ListItemClickListener(this);

    public SelectableListAdapter(Context context, List<T> items, T selectedItem, ResultCallback<T> selectionCallback) {
        super(context, R.layout.layout_dialog_list_item, items);
        this.selectedPosition = -1;
        this.items = items;
        this.dividerDecoration = new DividerItemDecoration(context);
        // Draws a line above the first row and none below the last. ListDialog turns the top line
        // off when there is no title.
        dividerDecoration.setDrawFirstTop(true);
        dividerDecoration.setDrawLast(false);
        this.selectionCallback = selectionCallback;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                T titled = items.get(i);
                // The first match wins, and a null selectedItem leaves -1. With TitledItem, a
                // different instance with the same title also matches.
                if (selectedItem != null && selectedItem.equals(titled)) {
                    this.selectedPosition = i;
                    break;
                }
            }
        }
        setOnItemClickListener(clickListener);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return dividerDecoration;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, T item, int position) {
        holder.setText(R.id.title, item.getItemTitle());
        if (selectedPosition == position) {
            holder.setTextColor(R.id.title, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.colorTextBase));
        } else {
            holder.setTextColor(R.id.title, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.colorGray808080));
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
            // Matches any Titled with an equal title, not only a TitledItem. A null title equals
            // only the same instance.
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
