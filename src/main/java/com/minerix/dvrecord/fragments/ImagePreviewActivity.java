/*
 * Single-image preview screen that shows one file passed in the launch intent and lets the user
 * download or delete it. initBeforeContent reads the item, initView wires the buttons, the
 * shared-element transition hooks and a network receiver, and initListener loads the picture. Each
 * action checks Wi-Fi, shows the shared progress dialog and starts a DataService request whose
 * observer receives this activity. Losing Wi-Fi disposes the request and resets the state.
 */
package com.minerix.dvrecord.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.dialog.ProgressDialogs;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.data.DataService;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.minerix.dvrecord.receiver.NetworkChangeReceiver;
import com.minerix.dvrecord.util.ImageHelper;
import com.minerix.dvrecord.view.dialog.TipDialog;
import com.xt.common.AppCommonContextUtils;

import java.io.Serializable;

import io.reactivex.disposables.Disposable;

@Deprecated
public class ImagePreviewActivity extends BaseNewActivity implements
        View.OnClickListener, NetworkChangeReceiver.NetworkChangeListener {
    PhotoView imageView;
    private View downloadButton, deleteButton;
    private TipDialog progressDialog;
    /**
     * Null when the launch extra is missing or is not an ImageShowInterface; initListener then
     * closes the screen.
     */
    ImageShowInterface item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    Disposable disposable;

    /**
     * Codes for operationType, which is -1 when no action is running; onNetworkChanged picks its
     * failure toast from them.
     */
    final int ACTION_DEL = 0;
    final int ACTION_DOWN = 1;
    int operationType = -1;

    private void disposeRequest() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }


    /**
     * Without Wi-Fi it only toasts and returns, before the dialog appears. A request is issued
     * only for an AllFileXmlBean item with a non-null file, and it is addressed by the file's
     * path.
     */
    private void deleteFile() {
        boolean present = DataService.isWifiConnected();
        if (!present) {
            ToastUtils.showShort("WiFi已断开");
            return;
        }
        showProgress(getString(R.string.str_del_pic), R.drawable.icon_more_ground_rad);

        if (item instanceof AllFileXmlBean) {
            FileXmlBean fileXmlBean = ((AllFileXmlBean) item).getFile();
            if (fileXmlBean == null) {
                return;
            }
            DataService.deleteFile(new PreviewDeleteObserver(this),
                    fileXmlBean.getFilePath());
        }
    }

    /**
     * Same checks as deleteFile, but it saves the file into DataService.VIDEO_DIR with an observer
     * tied to this activity and file.
     */
    private void downloadFile() {
        boolean present = DataService.isWifiConnected();
        if (!present) {
            ToastUtils.showShort("WiFi已断开");
            return;
        }
        showProgress(getString(R.string.str_downing_pic), R.drawable.icon_more_ground_green);

        if (item instanceof AllFileXmlBean) {
            FileXmlBean fileXmlBean = ((AllFileXmlBean) item).getFile();
            if (fileXmlBean == null) {
                return;
            }
            DataService.downloadFile(fileXmlBean, new PreviewDownloadObserver(this, fileXmlBean),
                    DataService.VIDEO_DIR);
        }
    }

    /**
     * Clears the running action and hides the dialog; it does nothing to the dialog if the dialog
     * is absent or already hidden.
     */
    final void resetState() {
        operationType = -1;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Without an item there is nothing to show, so the screen closes. A remote URL gets the item's
     * placeholder and error drawables through Glide with the application context. Otherwise
     * ImageHelper scales the image to the screen size in dp.
     */
    @Override
    protected void initListener() {
        if (item == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(item.getPlaceHolder())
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

    @Override
    protected void initView() {
        // Postpones the shared-element enter transition; the pre-draw listener and transition
        // callbacks below are registered in this same step.
        supportPostponeEnterTransition();
        // item may still be null here, so a null title is passed in that case.
        TopBarHelper.setupTopBar(this, item != null ? item.getTitle() : null);
        imageView = findViewById(R.id.ivContent);
        downloadButton = findViewById(R.id.btnDown);
        deleteButton = findViewById(R.id.btnDel);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

        // Shared-element callbacks and window transitions exist only from API 21, hence the
        // version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.setEnterSharedElementCallback(this, new PreviewSharedElementCallback(this));
        }
        // Created once with empty text; showProgress fills in the tip and icon for each action.
        progressDialog = ProgressDialogs.createProgressDialog(this, false, false, "",
                "", false, false, true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getSharedElementEnterTransition().addListener(new PreviewTransitionListener(this));
        }

        // Paired with unregister in onDestroy so the receiver does not outlive the screen.
        NetworkChangeReceiver.register(this);
    }

    @Override
    public void onBackPressed() {
        // Runs the return shared-element transition before finishing, instead of closing straight
        // away.
        supportFinishAfterTransition();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDown: {
                downloadFile();
                break;
            }
            case R.id.btnDel: {
                deleteFile();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkChangeReceiver.unregister(this);
        disposeRequest();
    }

    @Override
    protected void initBeforeContent() {
        super.initBeforeContent();
        // The item arrives as a Serializable extra under the key "Title"; any other type is
        // ignored.
        Serializable extra = getIntent().getSerializableExtra("Title");
        if (extra instanceof ImageShowInterface) {
            this.item = (ImageShowInterface) extra;
        }
    }

    private void showProgress(CharSequence desc, int iconRes) {
        if (progressDialog != null) {
            // The counter always reads "0/1" because each action handles a single item.
            progressDialog.setBottomTip(desc + "0/1");
            progressDialog.setLoadingDrawable(ContextCompat.getDrawable(this, iconRes));
            progressDialog.show();
        }
    }

    @Override
    public void onNetworkChanged(Intent intent) {
        // Reacts only to Wi-Fi loss; a change that leaves Wi-Fi connected is ignored.
        boolean present = DataService.isWifiConnected();
        if (present) {
            return;
        }
        // A failure toast can appear only while an action's dialog is still up; dispose and reset
        // run regardless.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                if (operationType == ACTION_DEL) {
                    showToast("删除失败：" + item.getTitle());
                } else if (operationType == ACTION_DOWN) {
                    showToast("下载失败");
                }
            }
        }

        disposeRequest();
        resetState();
    }

    void showToast(String text) {
        runOnUiThread(new ToastTask(this, text));
    }
}
