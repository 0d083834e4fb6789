/*
 * Screen for restoring the device's factory settings. It has one reset button, wired to a
 * FactoryResetClickListener. showResetConfirmDialog opens a confirmation message and points its OK
 * view at a FactoryResetConfirmListener that is given both this activity and the dialog.
 * resetDisposable is kept on the activity and disposed in onDestroy if it is still live.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.dialog2.MessageDialog;

import io.reactivex.disposables.Disposable;

/**
 * 恢复出厂设置
 */
public class FactoryResetActivity extends BaseNewActivity {

    /**
     * Null until a reset request is stored; onDestroy disposes it only when it is non-null and not
     * yet disposed.
     */
    Disposable resetDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_reset;
    }

    @Override
    protected void initView() {
        TopBarHelper.setupTopBar(this,getString(R.string.reset));

        findViewById(R.id.btnReset).setOnClickListener(new FactoryResetClickListener(this));
    }

    @Override
    protected void initListener() {

    }

    final void showResetConfirmDialog() {
        MessageDialog dialog = MessageDialog.create(this, getString(R.string.are_you_sure_you_want_to_restore_the_factory_settings), null);
        // The OK view's listener is replaced, so confirming runs FactoryResetConfirmListener,
        // which also receives the dialog.
        dialog.okView.setOnClickListener(new FactoryResetConfirmListener(this, dialog));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resetDisposable != null && !resetDisposable.isDisposed()) {
            resetDisposable.dispose();
        }
    }
}
