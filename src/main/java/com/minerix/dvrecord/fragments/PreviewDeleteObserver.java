/*
 * Handles the result of a delete request from the preview screen. Subscribing stores the
 * disposable and marks the operation as a delete. A status of "0" counts as success and sets a
 * RESULT_OK result that carries the item under "del". Completion resets state and finishes the
 * activity.
 */
package com.minerix.dvrecord.fragments;

import android.app.Activity;
import android.content.Intent;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;

class PreviewDeleteObserver implements io.reactivex.Observer<GeneralXmlValueBean>
{

    final ImagePreviewActivity activity;

    PreviewDeleteObserver(ImagePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d)
    {
        activity.disposable = d;
        activity.operationType = activity.ACTION_DEL;
    }

    @Override
    public void onNext(GeneralXmlValueBean result)
    {
        // Any status other than "0", null included, counts as a failure, and the toast names the
        // item's title.
        if (!"0".equals(result.getStatus()))
        {
            activity.showToast("删除失败：" + activity.item.getTitle());
        }
        else
        {
            activity.showToast("删除成功");
            Intent intent = new Intent();
            intent.putExtra("del", activity.item);
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onError(Throwable e)
    {
        // An error resets state but does not finish the activity, so the user stays on the
        // preview.
        activity.resetState();
        activity.showToast("删除失败：" + activity.item.getTitle());
        e.printStackTrace();
    }

    @Override
    public void onComplete()
    {
        activity.resetState();
        activity.finish();
    }
}
