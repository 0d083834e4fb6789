/*
 * Upload listener passed to uploadUpgradeFile. It maps success to true and failure to false, each
 * with a fixed localized message, and passes the result with the stored callback to notifyResult.
 */
package com.minerix.dvrecord.upgrade;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.interfaces.KeyValueItem;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.interfaces.UploadListener;

class UploadResultListener extends UploadListener {

    final FirmwareUpdater repository;
    final ResultCallback callback;

    UploadResultListener(FirmwareUpdater repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        repository.notifyResult(callback, new KeyValueItem<>(true,
                Utils.getApp().getString(R.string.Uploaded_successfully)));
    }

    @Override
    public void onFailure(int errcode, String errmsg) {
        LogUtils.w("文件上传失败 : " + errmsg);
        repository.notifyResult(callback, new KeyValueItem<>(false,
                Utils.getApp().getString(R.string.File_upload_failed)));
    }
}
