/*
 * Lists photos or videos stored on the device. The directoryType intent extra picks an image or a
 * video list fragment; initListener then loads the file list through an Rx chain that shows a
 * loading dialog, maps the result off the main thread and delivers it to the main thread after a
 * one-second delay. groupFilesByDate filters files to the chosen directory and, for photos,
 * inserts a date header each time the day changes. onDestroy closes the dialog, disposes the
 * pending load and runs RestoreDeviceModeTask on a background thread.
 */
package com.minerix.dvrecord.activity.dvr;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.common.topbar.view.MyTopBar;
import com.minerix.dvrecord.dialog.ProgressDialogs;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.fragments.ImageListFragment;
import com.minerix.dvrecord.fragments.ItemOpenListener;
import com.minerix.dvrecord.fragments.MediaSelectFragment;
import com.minerix.dvrecord.fragments.VideoListFragment;
import com.minerix.dvrecord.interfaces.ImageShowInterface;
import com.minerix.dvrecord.view.dialog.TipDialog;
import com.xt.common.ThreadUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadScheduler;

/**
 * 图片/视频列表
 */
public class PicPreviewActivity extends BaseNewActivity implements ItemOpenListener {

    /**
     * Top bar whose right-hand edit text is shown only once items have loaded.
     */
    protected MyTopBar topBar;

    /**
     * Image or video list fragment chosen in initView from directoryType.
     */
    MediaSelectFragment fragment;

    /**
     * Replaced by a new dialog on every showLoadingDialog call.
     */
    TipDialog loadingDialog;

    String title;

    /**
     * Directory path from the intent; it selects the fragment and filters files by path substring.
     */
    String directoryType;

    /**
     * Subscription of the file-list load, kept so it can be disposed on destroy.
     */
    private Disposable disposable;

    /**
     * Does nothing when no load was started or it is already disposed, so repeated calls are
     * harmless.
     */
    final void cancelPendingRequest() {
        if (null != this.disposable && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * Goes through runOnUiThread so it can be called from any thread.
     */
    final void dismissLoadingDialog() {
        runOnUiThread(new DismissPicLoadingRunnable(this));
    }

    final void showLoadingDialog() {
        this.loadingDialog = ProgressDialogs.createProgressDialog(this, false, false,
                "", getString(R.string.loading), false, true,
                true);
        this.loadingDialog.setLoadingDrawable(ContextCompat.getDrawable(this, R.drawable.icon_big_load_blue));
        // PicPreviewDismissListener is attached before show() so it also fires if the dialog is
        // dismissed right away.
        this.loadingDialog.setOnDismissListener(new PicPreviewDismissListener(this));
        this.loadingDialog.show();
    }

    protected void onDataLoaded() {
        // The edit text appears only when the fragment has at least one item; zero items hide it.
        topBar.setRightTextVisibility(getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    protected int getFragmentItemCount() {
        return fragment.getExtraCount();
    }

    protected final int getItemCount() {
        return fragment.getItemCount();
    }

    protected boolean hasSelectableItems() {
        return fragment.isMultiSelect();
    }

    /**
     * Empty hook called right after a child layout is added to childerContainer.
     */
    protected void onChildLayoutInflated() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed and the load disposed so no consumer touches this activity after it
        // is destroyed.
        dismissLoadingDialog();
        cancelPendingRequest();
        ThreadUtils.execute(new RestoreDeviceModeTask(this));
    }

    public final void reloadFragment() {
        fragment.reloadItems();
    }

    @Override
    protected void initBeforeContent() {
        // title and directoryType are read before the base class setup runs, so later setup steps
        // see them.
        readIntentExtras(getIntent());
        super.initBeforeContent();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

    @Override
    protected final void initView() {
        topBar = TopBarHelper.setupTopBar(this, title);
        topBar.setRightText(getString(R.string.edit));
        topBar.getTvRight().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        topBar.setOnRightTextClickListener(new PicPreviewSelectListener(this));
        // Only this exact DCIM path selects the image list; any other value, including null,
        // selects the video list. Both branches hide the edit text until onDataLoaded shows it.
        if ("A:\\CARDVR\\DCIM\\".equals(directoryType)) {
            topBar.setRightTextVisibility(View.GONE);
            fragment = new ImageListFragment();
        } else {
            topBar.setRightTextVisibility(View.GONE);
            fragment = new VideoListFragment();
        }
        fragment.setItemListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentContainer, fragment);
        transaction.commit();
        int layoutId = getChildLayoutId();
        // -1, the default, means no child layout; the child view fills the width and wraps its
        // height.
        if (layoutId != -1) {
            View childView = getLayoutInflater().inflate(layoutId, null, false);
            ViewGroup childContainer = findViewById(R.id.childerContainer);
            childContainer.addView(childView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            onChildLayoutInflated();
        }
        // The action listener is set after the fragment and any child view have been added.
        fragment.setOnActionListener(new PicPreviewStateUpdater(this));
    }

    /**
     * 启动图片预览activity
     */
    public static void start(Activity activity, String directoryType, String extra) {
        Intent intent = new Intent(activity, PicPreviewActivity.class);
        // The title is always the photo string, whatever directoryType is passed.
        intent.putExtra("title", activity.getString(R.string.photo));
        intent.putExtra("directoryType", directoryType);
        activity.startActivity(intent);
    }

    private void readIntentExtras(Intent intent) {
        // Missing extras leave these fields null.
        this.title = intent.getStringExtra("title");
        this.directoryType = intent.getStringExtra("directoryType");
    }

    @Override
    protected final void initListener() {

        // The second subscribeOn moves subscription to the main thread, so
        // PicPreviewLoadingConsumer runs there, while the first one makes the source created from
        // DeviceStatusSubscriber emit on a new thread. The delay also holds back errors, because
        // its delayError flag is true, and observeOn returns results to the main thread.
        this.disposable = Observable.create(new DeviceStatusSubscriber(this))
                .subscribeOn(new NewThreadScheduler())
                .doOnSubscribe(new PicPreviewLoadingConsumer(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new FileListMapper(this))
                .delay(1L, TimeUnit.SECONDS, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PicListLoadConsumer(this), new PicPreviewErrorConsumer(this));

    }

    /**
     * Returns a mixed list of file beans and, for photos only, String date headers; a null input
     * gives an empty list.
     */
    List<? extends Object> groupFilesByDate(List<? extends AllFileXmlBean> fileXmlBeans) {
        List<Object> beans = new ArrayList<>();
        if (fileXmlBeans != null) {
            // Parsing reads only the leading date part of the time string, so beans on the same
            // day get the same millisecond value.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            // The -1 starting value makes the first photo that parses produce a header; if parsing
            // fails, date keeps its last value and the photo joins the previous group.
            long date = -1, lastDate = -1;
            for (int i = 0; i < fileXmlBeans.size(); i++) {
                AllFileXmlBean fileXmlBean = fileXmlBeans.get(i);
                // Null beans, beans without a file and files whose path lacks directoryType are
                // dropped.
                if (fileXmlBean == null ||
                        fileXmlBean.getFile() == null ||
                        !fileXmlBean.getFile().getFilePath().contains(directoryType)
                ) continue;

                // 照片按日期分组，日期变化时插入日期标题
                if ("A:\\CARDVR\\DCIM\\".equals(directoryType)) {
                    try {
                        date = format.parse(fileXmlBean.getFile().getTime()).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    FileXmlBean fileXml = fileXmlBean.getFile();
                    // Rewrites the bean's time in place: "yyyy/MM/dd HH:mm" becomes yyyy, the year
                    // string, MM, the month string, dd, the day string, a space, then HH:mm.
                    fileXml.setTime(fileXml.getTime()
                            .replaceFirst("/", getString(R.string.year))
                            .replaceFirst("/", getString(R.string.month))
                            .replaceFirst(" ", getString(R.string.day) + " ")
                    );

                    if (date != lastDate) {
                        // The header is the rewritten text before the first space, i.e. the
                        // localized date alone.
                        beans.add(fileXml.getTime().split(" ")[0]);
                        lastDate = date;
                    }
                    beans.add(fileXmlBean);
                } else {
                    // Videos are added in input order without headers.
                    beans.add(fileXmlBean);
                }
            }
        }
        return beans;
    }

    /**
     * 返回对应索引处的项目
     */
    protected final ImageShowInterface getImageItem(int
                                                            index) {
        // Returns null for header strings or any other item that is not an ImageShowInterface.
        Object item = fragment.getItem(index);
        if (item instanceof ImageShowInterface) {
            return (ImageShowInterface) item;
        } else {
            return null;
        }
    }

    /**
     * Subclasses return a layout id here to have it added to childerContainer in initView.
     */
    protected int getChildLayoutId() {
        return -1;
    }

    /**
     * Opening an item does nothing in this class.
     */
    @Override
    public void onItemOpened(int index) {

    }

}
