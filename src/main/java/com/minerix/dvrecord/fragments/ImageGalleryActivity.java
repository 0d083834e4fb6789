/*
 * Full-screen swipeable gallery of files that lets the user zoom a photo and download the one on
 * screen. A caller assigns the static fileList and startPosition before launch. initBeforeContent
 * closes the screen when fileList is null, initView copies it into items and opens the pager at
 * startPosition, and onDestroy empties it and sets it to null. Listeners in this package read and
 * write viewPager, topBar and photoViews, using a black pager background as the zoomed-in flag
 * that onBackPressed checks. Downloads go through DataService behind a reused progress dialog.
 */
package com.minerix.dvrecord.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.common.topbar.view.MyTopBar;
import com.minerix.dvrecord.dialog.ProgressDialogs;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.util.ImageHelper;
import com.minerix.dvrecord.view.CircleProgressDialogView;
import com.minerix.dvrecord.view.dialog.TipDialog;
import com.tmall.ultraviewpager.UltraViewPager;
import com.xt.common.AppCommonContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ImageGalleryActivity extends BaseNewActivity {
    UltraViewPager viewPager;
    TipDialog progressDialog;

    MyTopBar topBar;
    /**
     * Pages shown by the pager, in order; DownloadClickListener indexes it with the pager's
     * current item.
     */
    public List<AllFileXmlBean> items = new ArrayList<>();
    /**
     * One PhotoView per page position; onBackPressed looks up the current page here to reset its
     * zoom.
     */
    HashMap<Integer, PhotoView> photoViews = new HashMap<>();

    int currentIndex = -1;

    /**
     * Input handed over through static state; it is set to null in onDestroy, so it has to be
     * assigned again before each launch.
     */
    public static List<AllFileXmlBean> fileList = null;
    public static int startPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    public void onBackPressed() {
        Drawable drawable = viewPager.getBackground();

        // A black pager background means a photo is zoomed in: reset it instead of leaving
        if (drawable instanceof ColorDrawable &&
                ((ColorDrawable) drawable).getColor() == Color.BLACK) {
            // Null when no PhotoView is recorded for the current page; the background and top bar
            // are restored either way.
            PhotoView photoView = photoViews.get(viewPager.getCurrentItem());
            if (photoView != null) {
                photoView.setScale(1.0f, true);
            }
            viewPager.setBackgroundColor(Color.TRANSPARENT);
            topBar.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoViews.clear();
        disposeRequest();
        dismissProgressDialog();
        items.clear();

        // clear() empties the very list the caller assigned, so a caller still holding that list
        // sees it emptied.
        if (fileList != null) {
            fileList.clear();
            fileList = null;
        }
    }

    @Override
    protected void initBeforeContent() {
        // Without input there is nothing to page through, so the screen closes before the content
        // is set up.
        if (fileList == null) {
            finish();
            return;
        }
        super.initBeforeContent();
        items.clear();
    }

    Disposable disposable;

    final void disposeRequest() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    protected void initView() {
        topBar = TopBarHelper.setupTopBar(this, "");
        topBar.getIvRight().setImageResource(R.drawable.icon_download_xiugai_white);
        topBar.getIvRight().setVisibility(View.VISIBLE);
        topBar.getIvRight().setOnClickListener(new DownloadClickListener(this));

        viewPager = findViewById(R.id.mUltraViewPager);
        // The adapter is attached before items are filled, so refresh() is needed for the pager to
        // pick up the pages before setCurrentItem jumps there without animation.
        viewPager.setAdapter(new ImageGalleryAdapter(this));
        viewPager.setOnPageChangeListener(new ImageGalleryPageListener(this));
        items.addAll(fileList);
        viewPager.refresh();
        viewPager.setCurrentItem(startPosition, false);
        currentIndex = startPosition;

        // startPosition is not checked against the list (e.g. 0 with an empty list), so the title
        // is set only for an index inside items.
        if (currentIndex >= 0 && currentIndex < items.size()) {
            topBar.setTitle(items.get(currentIndex).getFile().getName());
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * A remote URL is loaded by Glide with the application context, fit to the view, with the
     * item's error drawable. Otherwise ImageHelper loads the item at the screen size converted
     * from px to dp. A null item leaves the view untouched.
     */
    void loadImage(PhotoView imageView, AllFileXmlBean item) {
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.getImageUrl())) {
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .error(item.getErroHolder())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestBuilder<Drawable> request = Glide.with(AppCommonContextUtils.getAppContext())
                    .load(item.getImageUrl());
            request.apply(options);
            request.into(imageView);
        } else {
            ImageHelper.loadImage(imageView, item, ConvertUtils.px2dp(ScreenUtils.getScreenWidth()),
                    ConvertUtils.px2dp(ScreenUtils.getScreenHeight()));

        }
    }

    private DialogInterface.OnDismissListener dismissListener = new ImageGalleryDismissListener(this);
    long downloadStartTime = -1;

    /**
     * Shows the progress dialog, which is reset to 0 of 100 when it is a circle view, and notes
     * the start time. It then asks DataService to save the file into VIDEO_DIR with an observer
     * tied to this activity and file.
     */
    void downloadFile(AllFileXmlBean item) {
        if (item == null) {
            return;
        }

        // Created once and reused on later downloads, so the dismiss listener is attached only
        // once.
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.createProgressDialog(this, false, false, "",
                    getString(R.string.str_downing), false, false, false);
            progressDialog.setOnDismissListener(dismissListener);
        }
        progressDialog.show();
        if (progressDialog instanceof CircleProgressDialogView) {
            ((CircleProgressDialogView) progressDialog).setProgressColor(Color.parseColor("#17c53e"));
            ((CircleProgressDialogView) progressDialog).setProgress(0, 100);
        }

        downloadStartTime = System.currentTimeMillis();

        FileXmlBean file = item.getFile();
        if (file == null) {
            return;
        }
        DataService.downloadFile(file, new GalleryDownloadObserver(this, file),
                DataService.VIDEO_DIR);
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Posts through runOnUiThread so download callbacks can call it from any thread.
     */
    void showToast(String text) {
        runOnUiThread(new ToastTask(this, text));
    }
}
