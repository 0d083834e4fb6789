/*
 * Shows media items in a RecyclerView and adds an edit mode with a bottom panel for select all,
 * delete and download. The items list backs the adapter; selection state lives on each
 * ImageShowInterface, and the click handlers gather the selected ones and pass them to
 * onDownloadItems or onDeleteItems, which subclasses override. Work from other threads reaches the
 * views through the main-thread handler: list redraws, dialog dismissal, bottom-tip updates and
 * toasts are all posted. Subclasses supply the layout manager, item decoration and view delegates
 * used in initView.
 */
package com.minerix.dvrecord.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseFragment;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.util.ImageHelper;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.minerix.dvrecord.interfaces.SelectionCallback;
import com.minerix.dvrecord.view.CircleProgressDialogView;

import java.util.ArrayList;
import java.util.List;

//                base class that shows media items and can switch between normal mode and edit mode
//                views:
//                bottomPanel
//                        selectAllButton(select all, select none)
//                        deleteButton(delete selected items)
//                        downloadButton(download selected items)
//                recyclerView(show each media file)
public abstract class MediaSelectFragment extends BaseFragment implements SelectionCallback, View.OnClickListener {
    /**
     * Holds every shown object; only entries implementing ImageShowInterface take part in
     * selection, and the loops below skip the others.
     */
    final List<Object> items = new ArrayList<>();
    private View bottomPanel;
    private View selectAllButton;
    private View downloadButton;
    private View deleteButton;
    protected RecyclerView recyclerView;

    com.zhy.adapter.recyclerview.MultiItemTypeAdapter<Object> adapter;

    private com.minerix.dvrecord.interfaces.ResultCallback<MediaSelectFragment> listener;
    com.minerix.dvrecord.view.dialog.TipDialog dialog;

    /**
     * Bound to the main looper so tasks posted from observer callbacks run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    boolean editMode = false;

    private ItemOpenListener itemListener;
    private View rootView;
    private TextView selectAllText;

    /**
     * Collects selected items in list order; an empty result makes the delete and download actions
     * do nothing.
     */
    private List<ImageShowInterface> getSelectedItems() {
        List<ImageShowInterface> selected = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (Object obj : items) {
                if (!(obj instanceof ImageShowInterface)) {
                    continue;
                }
                ImageShowInterface item = (ImageShowInterface) obj;
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    private void initDialog() {
        // The dismiss listener is attached once here; the same dialog is reused for every batch.
        dialog = com.minerix.dvrecord.dialog.ProgressDialogs.createProgressDialog(getActivity()
                , false, false, "", "", false, false, true);
        dialog.setOnDismissListener(new SelectDismissListener(this));

    }


    /**
     * Returns false for an empty list and true when every ImageShowInterface is selected; entries
     * of other types are ignored, so a non-empty list holding none of them counts as all selected.
     */
    private boolean isAllSelected() {
        if (items == null || items.size() == 0) {
            return false;
        }
        for (Object obj : items) {
            if (!(obj instanceof ImageShowInterface)) {
                continue;
            }
            if (!((ImageShowInterface) obj).isSelected()) {
                return false;
            }
        }
        return true;
    }

    final void notifyListener() {
        if (listener != null) {
            listener.onResult(this);
        }
    }

    private void setItemsSelected(boolean selected) {
        if (items != null && items.size() > 0) {
            for (Object obj : items) {
                if (!(obj instanceof ImageShowInterface)) {
                    continue;
                }
                ImageShowInterface item = (ImageShowInterface) obj;
                item.setSelect(selected);
            }
            // Refreshes the select-all label before redrawing so the button matches the new state.
            updateSelectAllState();
            notifyAdapterChanged(false);
        }
    }

    /**
     * Keeps only AllFileXmlBean entries, in list order; the gallery uses this list as its pages.
     */
    List<AllFileXmlBean> getFileItems() {
        List<AllFileXmlBean> files = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (Object obj : items) {
                if (!(obj instanceof AllFileXmlBean)) {
                    continue;
                }
                AllFileXmlBean item = (AllFileXmlBean) obj;
                files.add(item);
            }
        }
        return files;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the dismiss task directly instead of posting it, then drops every pending task so
        // none runs after the view is gone.
        new DismissDialogRunnable(this).run();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The back-key listener set in onResume is removed while paused.
        rootView.setOnKeyListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and focused to receive the key events the
        // listener handles.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * Posts a full redraw to the main thread, so it can be called from observer callbacks.
     */
    protected void notifyAdapterChanged(boolean hasChange) {
        postOnUi(new NotifyAdapterTask(this));
    }


    /**
     * Entering or leaving edit mode always clears every selection and tells the listener; it
     * touches views, so initView must have run.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyListener();
        bottomPanel.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        setItemsSelected(false);
    }

    /**
     * Posts the dismiss task rather than running it, so observers may call it from any thread.
     */
    protected final void refreshUi() {
        postOnUi(new DismissDialogRunnable(this));
    }

    public final int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        List<ImageShowInterface> selected;
        // Delete and download act on a snapshot of the selection taken at click time.
        switch (v.getId()) {
            case R.id.btnDown:
                selected = getSelectedItems();
                onDownloadItems(selected);
                break;

            case R.id.btnDel:
                selected = getSelectedItems();
                onDeleteItems(selected);
                break;

            case R.id.btnSelAll:
                //如果已全选，取消全选；反之，全选
                if (isAllSelected()) {
                    setItemsSelected(false);
                } else {
                    setItemsSelected(true);
                }
                break;

            default:
                break;
        }
    }


    /**
     * @return whether the state is in edit mode
     */
    public boolean isEditMode() {
        return editMode;
    }

    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    protected final void updateSelectAllState() {
        boolean isAllSelected = isAllSelected();
        selectAllButton.setSelected(isAllSelected);
        if (isAllSelected) {
            selectAllText.setText(R.string.str_select_none);
        } else {
            selectAllText.setText(R.string.str_select_all);
        }
    }

    public void reloadItems() {
        notifyAdapterChanged(false);
    }

    @Override
    protected final void initView(View view) {
        rootView = view;
        // The subclass chooses which of the two bottom panels in the layout is used; the buttons
        // are looked up inside it.
        bottomPanel = view.findViewById(useBottomPanel2() ? R.id.bottomPanel2 : R.id.bottomPanel);
        selectAllButton = bottomPanel.findViewById(R.id.btnSelAll);
        selectAllText = bottomPanel.findViewById(R.id.tvSelAll);
        downloadButton = bottomPanel.findViewById(R.id.btnDown);
        deleteButton = bottomPanel.findViewById(R.id.btnDel);
        recyclerView = view.findViewById(R.id.recyclerView);
        selectAllButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        adapter = new ImageAdapter(this, getContext(), items);

        //add a view holder for each view type
        for (int i = 0; i < getDelegateCount(); i++) {
            adapter.addItemViewDelegate(createItemDelegate(i));
        }

        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // Delegates are added before setAdapter so every view type is known when the first rows
        // bind.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImageItemClickListener(this));
        //default mode is not using edit mode
        setEditMode(false);

        // The dialog is created after setEditMode, which uses only the views found above.
        initDialog();
    }

    public final void setItems(List<?> items) {
        replaceItems(items);
    }


    public Object getItem(int position) {
        // Out-of-range positions, including negative ones, give null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    protected final void showProgressDialog(int color) {
        // Showing the dialog and telling the listener happen only when it is hidden, so a repeated
        // call just recolours it.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            notifyListener();
        }
        if (dialog instanceof CircleProgressDialogView) {
            ((CircleProgressDialogView) dialog).setProgressColor(color);
            // Resets the ring to empty for a new batch; updateProgress acts only while the dialog
            // is showing, which holds after the show above.
            updateProgress(0, 100);
        }
    }

    public void setOnActionListener(com.minerix.dvrecord.interfaces.ResultCallback<MediaSelectFragment> listener) {
        this.listener = listener;
    }

    private void replaceItems(List<?> items) {
        // A null list leaves the current items untouched; otherwise the content is replaced, the
        // subclass hook runs, and a redraw is posted.
        if (items == null) {
            return;
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        onItemsChanged();
        notifyAdapterChanged(false);
    }

    protected final void setDialogInfo(CharSequence title, CharSequence bottomText, int res) {
        if (dialog != null) {
            dialog.setTitle(title);
            dialog.setBottomTip(bottomText);
            dialog.setLoadingDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), res));
        }
    }

    protected final void updateProgress(long current, long max) {
        // Ignored when the dialog is hidden or is not a circle progress view.
        if (isDialogShowing() && dialog instanceof CircleProgressDialogView) {
            ((CircleProgressDialogView) dialog).setProgress(current, max);
        }
    }

    /**
     * With removeFromList false the list stays unchanged and only the bottom tip is updated;
     * downloads pass false, deletes pass true.
     */
    protected final void deleteItem(CharSequence tip, ImageShowInterface image, boolean removeFromList) {
        if (image == null) {
            return;
        }
        //delete the item from items, if failed, maybe the image provided from another copy of items
        if (removeFromList && !removeObject(image)) {
            ImageShowInterface temp = null;
            for (Object obj : items) {
                if (!(obj instanceof ImageShowInterface)) {
                    continue;
                }
                ImageShowInterface item = (ImageShowInterface) obj;
                // The fallback matches by title and removes only the first match; with no match,
                // removeObject(null) removes nothing unless the list holds a null.
                if (item.getTitle().equals(image.getTitle())) {
                    temp = item;
                    break;
                }
            }
            removeObject(temp);
        }
        // The tip update is posted so this can run from an observer callback off the UI thread.
        postOnUi(new UpdateBottomTipRunnable(this, tip, removeFromList));
    }

    void openItem(com.zhy.adapter.recyclerview.base.ViewHolder holder, ImageShowInterface item, int position, List<? extends ImageShowInterface> list) {
        LogUtils.i(item);
        if (!item.isVideo()) {
            //pictures are shown in the gallery, starting at the clicked one
            ImageGalleryActivity.fileList = getFileItems();
            int index = 0;
            for (int i = 0; i < ImageGalleryActivity.fileList.size(); i++) {
                // Matched by identity; if the item is not found the gallery starts at index 0.
                if (item == ImageGalleryActivity.fileList.get(i)) {
                    index = i;
                    break;
                }
            }
            ImageGalleryActivity.startPosition = index;
            startActivity(new Intent(getContext(), ImageGalleryActivity.class));
            return;
        }
        // Videos go to the listener with the adapter position; nothing happens when no listener is
        // set.
        if (itemListener != null) {
            itemListener.onItemOpened(position);
        }
    }

    protected void onItemBound(com.zhy.adapter.recyclerview.base.ViewHolder holder, View item) {
        //as default, this method would do nothing
    }

    protected boolean updateItemSelection(View view, com.zhy.adapter.recyclerview.base.ViewHolder holder, int position, ImageShowInterface image) {
        //as default, this method would do nothing
        return false;
    }

    /**
     * List.remove compares with equals, unlike indexOf below, which compares by identity.
     */
    protected final boolean removeObject(Object item) {
        return items.remove(item);
    }

    protected final void showMessage(String msg) {
        // Null is ignored, which is how DownloadObserver shows nothing after a mixed result.
        if (msg == null) {
            return;
        }
        handler.post(new ToastTask(this, msg));
    }

    public void setItemListener(ItemOpenListener itemListener) {
        this.itemListener = itemListener;
    }


    public int getExtraCount() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 531 is handled: an OK result with data carries the item under "del",
        // which is removed from the list with an empty tip.
        if (requestCode == 531) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ImageShowInterface image = (ImageShowInterface) data.getSerializableExtra("del");
                deleteItem("", image, true);
            }
        }
    }

    protected int indexOf(Object item) {
        if (item == null) {
            return -1;
        }
        // Identity search, e.g. an equal but different copy of an item gives -1.
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    protected final void loadThumbnail(ImageView imageView, ImageShowInterface image, int width, int height) {
        ImageHelper.loadImage(imageView, image, width, height);
    }

    private void postOnUi(Runnable runnable) {
        // Null runnables are dropped; others run later on the main thread.
        if (runnable == null) {
            return;
        }
        handler.post(runnable);
    }

    protected void postDelayed(Runnable runnable, int delay) {
        if (runnable == null) {
            return;
        }
        // The delay is in milliseconds; DownloadObserver uses it to hold the result until the
        // dialog has shown long enough.
        handler.postDelayed(runnable, delay);
    }

    @Override
    protected final void initData() {
        //not used for this component
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_image_show;
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    protected abstract int getDelegateCount();

    protected abstract com.zhy.adapter.recyclerview.base.ItemViewDelegate<Object> createItemDelegate(int type);

    protected void onItemsChanged() {
        //as default, this method would do nothing
    }

    protected void onDownloadItems(List<ImageShowInterface> selected) {
    }

    public boolean isMultiSelect() {
        return false;
    }

    protected void onDeleteItems(List<ImageShowInterface> selected) {
    }

    @Override
    protected void initListener() {
        //nothing to do by default
    }

    protected void onReset() {

    }

    protected boolean useBottomPanel2() {
        return false;
    }
}
